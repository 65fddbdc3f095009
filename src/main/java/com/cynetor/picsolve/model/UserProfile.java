/*
 * Public-field holder for the account; its boxed userId may be null, which AppState checks before
 * storing or returning it.
 */
package com.cynetor.picsolve.model;

import java.util.List;

/**
 * The signed-in user's account details as the server answers them.
 */
public class UserProfile {
	public Long userId;
	public String email;
	public String password;
	public String firstName;
	public String lastName;
	public String address1;
	public String address2;
	public String address3;
	public String city;
	public String state;
	public String country;
	public String zip;
	public String phone;
	public String facebookId;
	public boolean marketing;
	public boolean sharePictures;
	public String authToken;
	public int points;
	public List<Long> albumIds;

	public String getName() {
		// Missing parts become empty: only a first name gives that name alone, only a last name
		// gives it with a leading space, and neither gives "".
		return (firstName == null ? "" : firstName) + (lastName == null ? "" : " " + lastName);
	}
}
