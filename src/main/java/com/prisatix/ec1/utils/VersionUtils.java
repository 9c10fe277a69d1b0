package com.prisatix.ec1.utils;

import android.content.Context;
import android.os.Build;

import com.prisatix.ec1.SharedPreferencesUtils;
import com.prisatix.ec1.helpers.MultiAppManager;

/**
 * Utilities for tracking the app's release code in shared preferences.
 */
public class VersionUtils {

    /**
     * Lưu release code trước đó. Nếu release code đã lưu khác release code hiện tại thì lưu release code cũ vào lịch sử và lưu release code hiện tại.
     */
    public static void updateReleaseCode(Context context) {
        // This value is repeated in getVersionInformation and getVersionInformationInShort, so
        // change all three together.
        int currentRelease = 152;
        // A missing key reads as 1, so a fresh install never matches and both keys get written on
        // the first call.
        int lastRelease = getReleaseCode(context);
        if (lastRelease == currentRelease) {
            return;
        } else {
            // a missing stored code counts as the current release, so fresh installs are not treated as upgrades
            SharedPreferencesUtils.setIntPref(SharedPreferencesUtils.getIntPref(RELEASE_KEY, context, currentRelease), context, LAST_RELEASE_KEY);
            // This runs only after the old value has been copied to LAST_RELEASE_KEY, because
            // overwriting first would lose the previous release.
            SharedPreferencesUtils.setIntPref(currentRelease, context, RELEASE_KEY);
        }
    }

    private static final String RELEASE_KEY = "pref key release code";
    private static final String LAST_RELEASE_KEY = "pref key last release code";


    // ============ NOTIFY CHANGES FOR EACH UPDATES =============

    public static boolean needToNotifyUserAboutNewSimilarApp(Context context) {
        // The stored last code defaults to 1, so this returns true until updateReleaseCode has
        // run. Call that first.
        return getLastReleaseCode(context) < 60;
    }

    public static String getMessageAboutSimilarApp(Context context) {
        if (getLastReleaseCode(context) < 60) {
            return "English conversation apps (in British accent) are ready on store.Let's try!";
        }
        // An empty string means there is nothing to show. It stays in step with
        // needToNotifyUserAboutNewSimilarApp.
        return "";
    }


    // ============= WRITE AND READ WITH SHARE PREFERENCES =============

    private static int getLastReleaseCode(Context context) {
        return SharedPreferencesUtils.getIntPref(LAST_RELEASE_KEY, context, 1);
    }

    private static int getReleaseCode(Context context) {
        return SharedPreferencesUtils.getIntPref(RELEASE_KEY, context, 1);
    }


    // ================= UTILITIES FOR IMPLEMENTATION ===================


    /**
     * @param sdkVersion SDK version such as {@link Build.VERSION_CODES#HONEYCOMB}, {@link Build.VERSION_CODES#JELLY_BEAN}...
     * @return if true then CURRENT SDK version <b>greater than or equal</b> {@code sdkVersion}
     */
    public static boolean checkAndroidVersion(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    public static String getVersionInformation(Context context) {
        String message = "";
        message += "Saved last version code: " + getLastReleaseCode(context) + "\n";
        message += "Saved current version code: " + getReleaseCode(context) + "\n";
        message += "Current version code from Build.Config: " + 152 + "\n";
        message += "Current version name from Build.Config: " + "8.0";
        return message;
    }

    public static String getVersionInformationInShort(Context context) {
        // For example, this gives "Version 8.0 (#152/x)", where x is the expansion code.
        return "Version " + "8.0" + " (#" + 152 + "/" + MultiAppManager.getApkExpansionCode(context) + ")";
    }
}
