/*
 * Tests the in-app update. The stub platform reports a newer version whose package it serves, and
 * the main screen shows the update dialog. The confirm button starts DownloadService, which the
 * test runs by hand with that intent. The service must write the whole package to
 * DownloadService.filePath and ask the system to install it.
 */
package com.braratra.captain.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.main.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Random;

/** A newer version from the platform: the update dialog, the download of the package and the request to install it. */
public class UpdateTest extends PlatformTestBase {

    @Test
    public void aNewerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        // a package of 1.7 MB, no multiple of 64 KB, which the download library (Aria) fetches in parts
        byte[] apk = new byte[1782579];
        // A fixed seed gives the same bytes on every run, which keeps the byte comparison at the
        // end repeatable.
        new Random(7).nextBytes(apk);
        String address = server.files().put("cloud-captain-3.2.0.apk", apk);
        // The Java text \\\\n becomes \\n in the JSON, which decodes to a backslash and an n, and
        // the dialog turns that into the line break checked below.
        server.setData("phoneSetupInfo/getUpgPhoneVrsn", "{\"code\":\"51\",\"version\":\"3.2.0\",\"updateTime\":\"2024-06-01\","
                + "\"explain\":\"1.新增灭火器检查\\\\n2.修复已知问题\",\"address\":\"" + address + "\"}");
        MainActivity main = loginToMain();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_name) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V3.2.0", text(update, R.id.tv_version_name));
        assertEquals("1.新增灭火器检查\n2.修复已知问题", text(update, R.id.tv_version_content));

        update.findViewById(R.id.tv_version_confirm_btn).performClick();
        // The confirm button only starts the service, so its intent is captured here and the
        // service is built from it.
        Intent start = shadowOf(main).getNextStartedService();
        // the device has room for the package
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalCacheDir(), 10000, 10000, 10000);
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        waitUntil("the install request", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = started(RuntimeEnvironment.getApplication());
        // Action, MIME type and file name are joined into one string so a single assertion checks
        // all three.
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive cloud-captain-3.2.0.apk",
                install.getAction() + " " + install.getType() + " " + install.getData().getLastPathSegment());
        // The install request can come before the file is fully written, so an unreadable or
        // partial file only keeps the wait going.
        waitUntil("the package written", () -> {
            try {
                return Arrays.equals(apk, Files.readAllBytes(Paths.get(DownloadService.filePath)));
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }
}
