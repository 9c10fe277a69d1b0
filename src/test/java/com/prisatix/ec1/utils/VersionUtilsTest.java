/*
 * Robolectric tests pinning down VersionUtils: how release codes are stored in preferences on a
 * fresh install and an upgrade, when a similar-app notice is due, the SDK comparison, and the
 * expansion code in the short version string.
 */
package com.prisatix.ec1.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.prisatix.ec1.SharedPreferencesUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallStoresCurrentReleaseAsBothCodesWithoutNotice() {
        // On a fresh install, the build's code 152 is expected as both the last and the current
        // code, with no notice.
        VersionUtils.updateReleaseCode(context);
        assertEquals("Saved last version code: 152\nSaved current version code: 152\n"
                + "Current version code from Build.Config: 152\nCurrent version name from Build.Config: 8.0",
                VersionUtils.getVersionInformation(context));
        assertFalse(VersionUtils.needToNotifyUserAboutNewSimilarApp(context));
        assertEquals("", VersionUtils.getMessageAboutSimilarApp(context));
    }

    @Test
    public void upgradeFromOldReleaseKeepsItAsLastAndNotifiesOnce() {
        // Seeds an older stored code to mimic an upgrade.
        SharedPreferencesUtils.setIntPref(45, context, "pref key release code");
        String codes = "Saved last version code: 45\nSaved current version code: 152\n";
        VersionUtils.updateReleaseCode(context);
        assertTrue(VersionUtils.getVersionInformation(context).startsWith(codes));
        assertTrue(VersionUtils.needToNotifyUserAboutNewSimilarApp(context));
        assertFalse(VersionUtils.getMessageAboutSimilarApp(context).isEmpty());
        // A repeat update must keep 45 as the last code, not overwrite it with 152.
        VersionUtils.updateReleaseCode(context);
        assertTrue(VersionUtils.getVersionInformation(context).startsWith(codes));
    }

    @Test
    public void checkAndroidVersionComparesWithDeviceSdk() {
        // Passes at the runner's SDK level and fails one level above it.
        assertTrue(VersionUtils.checkAndroidVersion(35));
        assertFalse(VersionUtils.checkAndroidVersion(36));
    }

    @Test
    public void shortVersionShowsMainExpansionCodeOfThisApp() throws Exception {
        ShadowEnvironment.addExternalDir("sd");
        // With no expansion file yet, the code part is 0.
        assertEquals("Version 8.0 (#152/0)", VersionUtils.getVersionInformationInShort(context));
        String suffix = "." + context.getPackageName() + ".obb";
        File obbDir = context.getObbDir();
        // Only main.7 matches: patch.9 lacks the main. prefix and main.3 names another package, so
        // 7 is expected.
        for (String name : new String[] {"patch.9" + suffix, "main.3.other.app.obb", "main.7" + suffix}) {
            // Returns true only if the file was newly made.
            assertTrue(new File(obbDir, name).createNewFile());
        }
        assertEquals("Version 8.0 (#152/7)", VersionUtils.getVersionInformationInShort(context));
    }
}
