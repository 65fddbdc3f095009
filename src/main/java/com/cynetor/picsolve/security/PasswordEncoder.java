package com.cynetor.picsolve.security;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Reversible encoding of the password kept in the preferences (Base64 of its UTF-8 bytes).
 */
public final class PasswordEncoder {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private PasswordEncoder() { }

	public static String encode(String password) {
		return password == null ? null : Base64.encodeToString(password.getBytes(UTF8), Base64.NO_WRAP);
	}

	public static String decode(String encoded) {
		return encoded == null ? null : new String(Base64.decode(encoded, Base64.NO_WRAP), UTF8);
	}
}
