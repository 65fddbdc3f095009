/*
 * Mutable public fields with no checks; either may be null until assigned.
 */
package com.cynetor.picsolve.model;

/**
 * Device credentials answered by the handshake: the user id and the api key that signs requests.
 */
public class Account {
	public String userId;
	public String apiKey;
}
