/*
 * Stores the app's account and settings values in one private SharedPreferences file, with every
 * key name read from string resources at construction. The mission push-notification flag is kept
 * instead on the locally stored user record in Realm. Each getter supplies its own default when a
 * key is absent, and each setter opens an editor, writes one value and applies it. Login state,
 * the Realm user lookup and the subdomain fallback read values written by other setters, so the
 * user key and base URL must be stored first for those to give real results.
 */
package com.dorlazo.dora.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlazo.dora.R;
import com.dorlazo.dora.data.local.LocalUser;
import com.dorlazo.dora.domain.gateway.Preferences;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

/**
 * Shared preferences
 */
public final class PreferencesImpl implements Preferences {
	/**
	 * Opened once in the constructor and shared by every accessor; the file name itself comes from
	 * a string resource.
	 */
	private final SharedPreferences sharedPref;

	/**
	 * Key names are resolved from resources once, so every read, write and removal of a setting
	 * uses the same string.
	 */
	private final String wasOnboardedKey;
	private final String baseUrlKey;
	private final String currentCommunityKey;
	private final String accountPrefKey;
	private final String userPrefKey;
	private final String uuidKey;
	private final String emailKey;
	private final String intercomHashKey;
	private final String swipeToAnswerShownKey;
	private final String uploadNotificationsKey;
	private final String uploadWifiKey;
	private final String savePhotosToCameraRollKey;
	private final String saveVideosToCameraRollKey;
	private final String communityNameKey;
	private final String communitySubdomainKey;
	private final String notificationsPromptedKey;

	public PreferencesImpl(Context context) {
		// A null context fails here, before any resource or preferences lookup.
		Intrinsics.checkParameterIsNotNull(context, "context");

		sharedPref = context
			.getSharedPreferences(
				context.getString(R.string.pref_file_key), Context.MODE_PRIVATE);

		this.wasOnboardedKey = context.getString(R.string.pref_was_onboarded);
		this.baseUrlKey = context.getString(R.string.pref_base_url);
		this.currentCommunityKey = context.getString(R.string.pref_current_community);
		this.accountPrefKey = context.getString(R.string.pref_account_key);
		this.userPrefKey = context.getString(R.string.pref_user_key);
		this.uuidKey = context.getString(R.string.pref_uuid);
		this.emailKey = context.getString(R.string.pref_email);
		this.intercomHashKey = context.getString(R.string.pref_intercom_hash);
		this.swipeToAnswerShownKey = context.getString(R.string.pref_swipe_to_answer);
		this.uploadNotificationsKey = context.getString(R.string.pref_upload_notifications);
		this.uploadWifiKey = context.getString(R.string.pref_wifi_only_uploads);
		this.savePhotosToCameraRollKey = context.getString(R.string.pref_save_photos_to_camera_roll);
		this.saveVideosToCameraRollKey = context.getString(R.string.pref_save_videos_to_camera_roll);
		this.communityNameKey = context.getString(R.string.pref_community_name);
		this.communitySubdomainKey = context.getString(R.string.pref_community_subdomain);
		this.notificationsPromptedKey = context.getString(R.string.pref_notifications_prompted);
	}

	@Override
	public boolean isLoggedIn() {
		// True only when both a user key and a current community are stored; signOut removes both,
		// so after it this returns false.
		return getUserKey() != null && getCurrentCommunity() != null;
	}

	@Override
	public boolean getWasOnboarded() {
		// Defaults to false, so a fresh install or a signed-out user reads as not onboarded.
		return sharedPref.getBoolean(wasOnboardedKey, false);
	}

	@Override
	public void setWasOnboarded(boolean state) {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putBoolean(wasOnboardedKey, state);
		// apply() updates the in-memory values at once and writes to disk in the background, so a
		// following getter sees the new value but no write failure is reported.
		editor.apply();
	}

	@Override
	public String getBaseUrl() {
		// Null when never set or after signOut removes it.
		return sharedPref.getString(baseUrlKey, null);
	}

	@Override
	public void setBaseUrl(String url) {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		// Passing null to putString removes the key, so a later getBaseUrl returns null again.
		editor.putString(baseUrlKey, url);
		editor.apply();
	}

	@Override
	public String getCurrentCommunity() {
		return sharedPref.getString(currentCommunityKey, null);
	}

	@Override
	public void setCurrentCommunity(String community) {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putString(currentCommunityKey, community);
		editor.apply();
	}

	@Override
	public String getAccountKey() {
		return sharedPref.getString(accountPrefKey, null);
	}

	@Override
	public void setAccountKey(String accountKey) {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putString(accountPrefKey, accountKey);
		editor.apply();
	}

	@Override
	public String getUserKey() {
		return sharedPref.getString(userPrefKey, null);
	}

	@Override
	public void setUserKey(String userKey) {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putString(userPrefKey, userKey);
		editor.apply();
	}


	@Override
	public String getUuid() {
		return sharedPref.getString(uuidKey, null);
	}

	@Override
	public void setUuid(String uuid) {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putString(uuidKey, uuid);
		editor.apply();
	}

	@Override
	public String getEmail() {
		return sharedPref.getString(emailKey, null);
	}

	@Override
	public void setEmail(String email) {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putString(emailKey, email);
		editor.apply();
	}

	@Override
	public String getIntercomHash() {
		return sharedPref.getString(intercomHashKey, null);
	}

	@Override
	public void setIntercomHash(String intercomHash) {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putString(intercomHashKey, intercomHash);
		editor.apply();
	}

	@Override
	public int getSwipeToAnswerShown() {
		// Stored as an int with default 0 rather than as a boolean.
		return sharedPref.getInt(swipeToAnswerShownKey, 0);
	}

	@Override
	public void setSwipeToAnswerShown(int shown) {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putInt(swipeToAnswerShownKey, shown);
		editor.apply();
	}

	@Override
	public boolean getShowUploadNotificaitons() {
		// Defaults to true, so upload notifications show until turned off.
		return sharedPref.getBoolean(uploadNotificationsKey, true);
	}

	@Override
	public void setShowUploadNotificaitons(boolean showNotifications) {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putBoolean(uploadNotificationsKey, showNotifications);
		editor.apply();
	}

	@Override
	public boolean getShowMissionNotifications() {
		// With no user key there is no record to match, so this reports off without opening Realm.
		String userKey = getUserKey();
		if (userKey == null) {
			return false;
		}

		// try-with-resources closes the Realm instance on every path, including the return inside
		// the block.
		try (Realm realm = Realm.getDefaultInstance()) {
			RealmQuery query = realm.where(LocalUser.class);
			// Matches the user record whose bckey field equals the stored user key.
			query.equalTo("bckey", getUserKey());
			LocalUser user = (LocalUser) query.findFirst();

			if (user != null) {
				RealmList<String> push = user.getPushNotifications();
				// On only when the record's push list exists and contains "mission"; a missing
				// user or null list falls through to false.
				return push != null && push.contains("mission");
			}
		}

		return false;
	}

	@Override
	public void setShowMissionNotifications(final boolean showNotifications) {
		// Looks up the same user record as the getter. If none exists the call does nothing, so
		// this setting cannot be saved before the user record is stored locally.
		try (Realm realm = Realm.getDefaultInstance()) {
			RealmQuery query = realm.where(LocalUser.class);
			query.equalTo("bckey", getUserKey());
			LocalUser user = (LocalUser) query.findFirst();

			if (user == null) {
				return;
			}

			// Changes to a Realm-managed object must happen inside a write transaction;
			// executeTransaction runs the lambda on this thread and commits it before returning.
			realm.executeTransaction(r -> {
				if (showNotifications) {
					// A null list is replaced by a new one holding only "mission"; an existing
					// list gets the entry appended only when absent, so it never appears twice.
					if (user.getPushNotifications() == null) {
						user.setPushNotifications(new RealmList<>("mission"));
					} else {
						RealmList<String> tmp = user.getPushNotifications();
						if (tmp != null && !tmp.contains("mission")) {
							tmp.add("mission");
						}
					}
				} else {
					// Removes one "mission" entry. Enabling never adds a duplicate, so one removal
					// clears the flag; a null list is left as is.
					RealmList<String> tmp = user.getPushNotifications();
					if (tmp != null) {
						tmp.remove("mission");
					}
				}
			});
		}
	}

	@Override
	public boolean getUploadOverWifiOnly() {
		// Defaults to false, so uploads may use any network until restricted.
		return sharedPref.getBoolean(uploadWifiKey, false);
	}

	@Override
	public void setUploadOverWifiOnly(boolean wifiOnly) {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putBoolean(uploadWifiKey, wifiOnly);
		editor.apply();
	}

	@Override
	public boolean getSavePhotosToCameraRoll() {
		// Defaults to true, as does the video setting below.
		return sharedPref.getBoolean(savePhotosToCameraRollKey, true);
	}

	@Override
	public void setSavePhotosToCameraRoll(boolean save) {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putBoolean(savePhotosToCameraRollKey, save);
		editor.apply();
	}

	@Override
	public boolean getSaveVideosToCameraRoll() {
		return sharedPref.getBoolean(saveVideosToCameraRollKey, true);
	}

	@Override
	public void setSaveVideosToCameraRoll(boolean saveVideos) {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putBoolean(saveVideosToCameraRollKey, saveVideos);
		editor.apply();
	}

	@Override
	public String getCommunityName() {
		String str = sharedPref.getString(communityNameKey, null);
		// An absent key yields an empty string rather than null, so callers need no null check.
		return str == null ? "" : str;
	}

	@Override
	public void setCommunityName(String name) {
		// Null is rejected here, so unlike the nullable setters this one cannot clear the key.
		Intrinsics.checkParameterIsNotNull(name, "value");

		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putString(communityNameKey, name);
		editor.apply();
	}

	@Override
	public String getSubdomain() {
		// A stored subdomain wins; it is derived from the base URL only when none is saved.
		String subdomain = sharedPref.getString(communitySubdomainKey, null);

		if (subdomain != null) {
			return subdomain;
		}

		// Fall back to the host part of the base URL
		String baseUrl = getBaseUrl();
		if (baseUrl == null) {
			return "";
		}

		String Subdomain = StringsKt.replace(baseUrl, "https://", "", false);
		if (Subdomain == null) {
			return "";
		}

		String HttpSubdomain = StringsKt.replace(Subdomain, "http://", "", false);
		if (HttpSubdomain == null) {
			return "";
		}

		// The suffix is removed with its trailing slash first so the slash does not survive; the
		// next replace handles a base URL stored without the slash.
		String SlashSubdomain = StringsKt.replace(HttpSubdomain, ".portal.example/", "", false);
		if (SlashSubdomain == null) {
			return "";
		}

		String bareSubdomain = StringsKt.replace(SlashSubdomain, ".portal.example", "", false);
		return bareSubdomain == null ? "" : bareSubdomain;
	}

	@Override
	public void setSubdomain(String subdomain) {
		Intrinsics.checkParameterIsNotNull(subdomain, "value");

		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putString(communitySubdomainKey, subdomain);
		editor.apply();
	}

	@Override
	public void signOut() {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");

		editor.remove(wasOnboardedKey);
		editor.remove(baseUrlKey);
		editor.remove(currentCommunityKey);
		editor.remove(accountPrefKey);
		editor.remove(userPrefKey);
		editor.remove(uuidKey);
		editor.remove(emailKey);
		editor.remove(intercomHashKey);
		// Upload, Wi-Fi, camera-roll and swipe values, the community name and the subdomain are
		// kept, so getSubdomain still returns a stored subdomain after sign-out; the Realm mission
		// flag is also untouched.
		editor.remove(notificationsPromptedKey);

		editor.apply();
	}

	@Override
	public boolean getBeenPromptedForNotifications() {
		// Defaults to true, so a missing key, including right after signOut removes it, reads as
		// already prompted.
		return sharedPref.getBoolean(notificationsPromptedKey, true);
	}

	@Override
	public void setBeenPromptedForNotifications(boolean state) {
		SharedPreferences sharedPref = this.sharedPref;
		Intrinsics.checkExpressionValueIsNotNull(sharedPref, "sharedPref");
		SharedPreferences.Editor editor = sharedPref.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
		editor.putBoolean(notificationsPromptedKey, state);
		editor.apply();
	}
}
