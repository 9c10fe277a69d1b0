package com.prisatix.ec1.helpers;

import android.content.Context;

import java.io.File;

/**
 * Finds the app's APK expansion file.
 */
public class MultiAppManager {

    /**
     * @return the code in the name of the app's main expansion file, main.CODE.PACKAGE.obb, or 0 without one
     */
    public static int getApkExpansionCode(Context context) {
        String suffix = "." + context.getPackageName() + ".obb";
        File obbDir = context.getObbDir();
        String[] names = obbDir == null ? null : obbDir.list();
        if (names != null) {
            // The first match is returned. File.list gives no particular order.
            for (String name : names) {
                if (name.startsWith("main.") && name.endsWith(suffix)) {
                    // Skips the 5 chars of "main." and drops the suffix, so "main.7.PACKAGE.obb"
                    // gives 7. A non-numeric code throws NumberFormatException.
                    return Integer.parseInt(name.substring(5, name.length() - suffix.length()));
                }
            }
        }
        return 0;
    }
}
