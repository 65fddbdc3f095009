/*
 * One-method callback; resultCode is a boxed Integer and can be null.
 */
package com.cynetor.picsolve.api;

/**
 * Result of a photo upload: the result code and the response body.
 */
public interface ResultCallback {
	void onResult(Integer resultCode, String body);
}
