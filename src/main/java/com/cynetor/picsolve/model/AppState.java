/*
 * Keeps one session's state in two places: values persisted under fixed keys in the default shared
 * preferences, and fields the screens share in memory. The constructor points PrefsStore's static
 * prefs and session at this instance and empties its cached language, user and profile. Every
 * setter writes with commit, so the value is on disk when it returns. The auth token and e-mail
 * setters also update PrefsStore's caches, and getEmail reads that cache before the preferences.
 */
package com.cynetor.picsolve.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.cynetor.picsolve.api.PrefsStore;
import com.cynetor.picsolve.security.PasswordEncoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's session: stored credentials and profile (preferences) and what the screens share in
 * memory (profile, media set being redeemed, albums and their reload flags).
 */
public class AppState {

	/**
	 * Default for every getString here; null means the key was never written, which hasPassword
	 * and hasPhotoUrl rely on.
	 */
	public static final String DEFAULT_PREF_VALUE = null;

	public final SharedPreferences prefs;
	public UserProfile profile;
	public MediaSet mediaSet;
	public List<Album> cachedAlbums;
	/**
	 * Starts at 0, is set back to 0 by clear, and is overwritten by setCurrentAlbumId.
	 */
	public Long pendingAlbumId = 0L;
	public boolean reloadAlbums;
	public boolean reloadFeed;
	public boolean albumsCached;
	public boolean sessionExpired;
	public boolean albumMissing;
	public boolean accessDenied;
	private String selectedTitle;

	public AppState(Context context) {
		// The application context ties the held preferences to the application, not to whatever
		// context was passed in.
		prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		PrefsStore.prefs = prefs;
		PrefsStore.session = this;
		// Drops values cached from an earlier session, so the next reads come from these
		// preferences.
		PrefsStore.cachedLanguage = null;
		PrefsStore.cachedUser = null;
		PrefsStore.cachedProfile = null;
	}

	/** Forgets what the screens share in memory; called by PrefsStore.clearSession on logout. */
	public void clear() {
		profile = null;
		mediaSet = null;
		cachedAlbums = null;
		pendingAlbumId = 0L;
		reloadAlbums = false;
		reloadFeed = false;
		albumsCached = false;
		albumMissing = false;
		accessDenied = false;
		selectedTitle = null;
	}

	public void setUserId(String userId) {
		// commit writes synchronously, so the id is stored before the method returns.
		prefs.edit().putString("prefs_user_auth_id", userId).commit();
	}

	public void setApiKey(String apiKey) {
		prefs.edit().putString("prefs_user_auth_key", apiKey).commit();
	}

	public void setAuthToken(String authToken) {
		prefs.edit().putString("prefs_user_auth_token", authToken).commit();
		// Keeps PrefsStore's cached copy and the in-memory profile, when there is one, equal to
		// the stored token.
		PrefsStore.cachedUser = authToken;
		if (profile != null) {
			profile.authToken = authToken;
		}
	}

	public boolean isLoggedIn() {
		// A missing token and an empty token both count as logged out.
		return !TextUtils.isEmpty(PrefsStore.getAuthToken());
	}

	public void setEmail(String email) {
		prefs.edit().putString("prefs_user_email", email).commit();
		PrefsStore.cachedProfile = email;
	}

	public String getEmail() {
		// Reads the preference once and caches it; if the stored value is null the cache stays
		// null and the next call reads again.
		if (PrefsStore.cachedProfile == null) {
			PrefsStore.cachedProfile = prefs.getString("prefs_user_email", DEFAULT_PREF_VALUE);
		}
		return PrefsStore.cachedProfile;
	}

	public void setPassword(String password) {
		// Only PasswordEncoder's salted form is stored, never the plain text; a null password
		// encodes to null, and hasPassword then reports false.
		prefs.edit().putString("prefs_user_password", PasswordEncoder.encode(password)).commit();
	}

	public boolean hasPassword() {
		return prefs.getString("prefs_user_password", DEFAULT_PREF_VALUE) != null;
	}

	/** Keeps the profile, its id and e-mail; a non-empty token in it becomes the session token. */
	public void setProfile(UserProfile userProfile) {
		// The field is replaced even by null; only a non-null profile is written through to the
		// preferences.
		profile = userProfile;
		if (userProfile == null) {
			return;
		}
		// userId is boxed, and unboxing a null would throw.
		if (userProfile.userId != null) {
			prefs.edit().putLong("prefs_user_id", userProfile.userId).commit();
		}
		if (!TextUtils.isEmpty(userProfile.email)) {
			setEmail(userProfile.email);
		}
		// An empty token is skipped, so a profile answered without one keeps the current session
		// token.
		if (!TextUtils.isEmpty(userProfile.authToken)) {
			setAuthToken(userProfile.authToken);
		}
	}

	public Long getUserId() {
		// Prefers the in-memory profile, then the stored id; returns null rather than 0 when no id
		// was ever stored.
		if (profile != null && profile.userId != null) {
			return profile.userId;
		}
		return prefs.contains("prefs_user_id") ? Long.valueOf(prefs.getLong("prefs_user_id", 0L)) : null;
	}

	public boolean hasSelection() {
		// A media set counts as selected only once it has an id.
		return mediaSet != null && mediaSet.mediaSetId != null;
	}

	public String getSelectedTitle() {
		return selectedTitle;
	}

	public void setSelectedTitle(String title) {
		selectedTitle = title;
	}

	public boolean hasCachedAlbums() {
		// An empty list counts as not cached, the same as null.
		return cachedAlbums != null && !cachedAlbums.isEmpty();
	}

	public void setCurrentAlbumId(long albumId) {
		pendingAlbumId = albumId;
	}

	public void removeAlbum(long albumId) {
		if (cachedAlbums == null) {
			return;
		}
		// Removing through the iterator is what allows deleting while walking the list; every
		// album with the id goes, and albums with a null id are kept.
		for (Iterator<Album> it = cachedAlbums.iterator(); it.hasNext();) {
			Album album = it.next();
			if (album.albumId != null && album.albumId.longValue() == albumId) {
				it.remove();
			}
		}
	}

	/**
	 * Keeps list order and copies null ids as null; the list itself must not be null.
	 */
	public static List<Long> toAlbumIds(List<Album> albums) {
		List<Long> ids = new ArrayList<Long>();
		for (Album album : albums) {
			ids.add(album.albumId);
		}
		return ids;
	}

	public String getPhotoPath() {
		return prefs.getString("prefs_profile_photo_path", DEFAULT_PREF_VALUE);
	}

	public void setPhotoPath(String path) {
		prefs.edit().putString("prefs_profile_photo_path", path).commit();
	}

	public boolean hasPhotoUrl() {
		// True only for a stored, non-empty Facebook id; getPhotoUrl returns that id, not a URL.
		return !TextUtils.isEmpty(prefs.getString("prefs_user_fb_id", DEFAULT_PREF_VALUE));
	}

	/** The Facebook id whose picture ProfilePhotoDownloadTask fetches from the graph URL. */
	public String getPhotoUrl() {
		return prefs.getString("prefs_user_fb_id", DEFAULT_PREF_VALUE);
	}
}
