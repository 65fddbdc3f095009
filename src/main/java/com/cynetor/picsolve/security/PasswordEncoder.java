/*
 * Derives a salted PBKDF2 digest and checks candidate passwords against it. encode and matches
 * share the private hash method, so both use the same algorithm, iteration count and key length.
 */
package com.cynetor.picsolve.security;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * One-way form of the password kept in the preferences: a random salt and the PBKDF2 hash of the
 * password with it, each Base64, joined by ':'. The password can be checked against it, not read
 * back.
 */
public final class PasswordEncoder {

	private PasswordEncoder() { }

	public static String encode(String password) {
		if (password == null) {
			return null;
		}
		// A fresh 16-byte salt on every call makes two encodings of one password differ; matches
		// reads the salt back from the part before the colon.
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash(password, salt), Base64.NO_WRAP);
	}

	/** True when the password is the one that gave the stored form; false without one. */
	public static boolean matches(String password, String encoded) {
		int colon = encoded == null ? -1 : encoded.indexOf(':');
		if (password == null || colon < 0) {
			return false;
		}
		byte[] salt = Base64.decode(encoded.substring(0, colon), Base64.NO_WRAP);
		byte[] stored = Base64.decode(encoded.substring(colon + 1), Base64.NO_WRAP);
		// MessageDigest.isEqual compares in constant time, so the time taken doesn't depend on how
		// many bytes match.
		return MessageDigest.isEqual(hash(password, salt), stored);
	}

	private static byte[] hash(String password, byte[] salt) {
		try {
			// 10000 iterations and a 256-bit key; changing either would make already stored forms
			// stop matching.
			return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
