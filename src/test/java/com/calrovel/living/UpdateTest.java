/*
 * Covers the update check the app runs at start. LivingRoutes.offerVersion sets what the server
 * offers, AppRun.startApp triggers the check, and an UpdateDialog shows the offer. Accepting
 * starts UpdateService, which the test builds and runs itself. The service saves the package as
 * update.apk in StorageUtil.DOWNLOAD_PATH and shows progress as notification 99. When the download
 * is done it starts the install intent and removes that notification; a failed download ends in a
 * toast instead.
 */
package com.calrovel.living;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.calrovel.AppRun;
import com.calrovel.AppTestCase;
import com.calrovel.app.R;
import com.calrovel.config.StorageUtil;
import com.calrovel.dialog.UpdateDialog;
import com.calrovel.mvp.view.activity.MainActivity;
import com.calrovel.server.LivingRoutes;
import com.calrovel.service.UpdateService;
import com.calrovel.util.NotificationHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** At start the app asks for a newer version; accepting the offer downloads and installs the package. */
public class UpdateTest extends AppTestCase {

    private static View offer(String versionName) {
        // Starts the app, waits until the newest dialog is the update dialog, then checks that its
        // title names the offered version.
        AppRun.startApp();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRun.texts(dialog).contains("发现新版本 " + versionName));
        return dialog;
    }

    /** Accepts the offer and runs the service the dialog starts. */
    private static UpdateService accept(View dialog) {
        AppRun.clickText(dialog, "立即更新");
        Intent intent;   // the location service was started first
        // Robolectric records every started service in order, so entries are skipped until the one
        // for UpdateService.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!UpdateService.class.getName().equals(intent.getComponent().getClassName()));
        // startCommand(0, 1) hands the captured intent to the service as start id 1, as the system
        // would after startService.
        return Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
    }

    private static ShadowNotificationManager notifications() {
        // Uses the same notification manager the app's helper returns, so its notifications can be
        // inspected.
        return shadowOf(NotificationHelper.getNotificationManager(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        // Here the last argument is true; the second test passes false and gets a forced offer.
        LivingRoutes.offerVersion(2, 1, "2.0.0", true);
        View dialog = offer("2.0.0");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_dialog_cancel).getVisibility());   // optional update
        UpdateService service = accept(dialog);
        // the progress notification goes on the app's channel (the download may already be done here)
        assertNotNull(NotificationHelper.getNotificationManager(RuntimeEnvironment.getApplication()).getNotificationChannel("qiyu_channel_id"));

        // The install intent is started from the service context only after the download
        // completes.
        AppRun.waitFor(() -> shadowOf(service).peekNextStartedActivity() != null);
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Notification 99 is the progress notification, and it is gone once the install has
        // started.
        assertNull(notifications().getNotification(99));
        File apk = new File(StorageUtil.DOWNLOAD_PATH, "update.apk");
        try {
            // The file holds what the server returns for the 2.0.0 package path, showing that the
            // service fetched the offered package into update.apk.
            assertEquals("PK package /download/app-2.0.0.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void sameVersionShowsNothingAndAFailedForcedDownloadSaysSo() throws InterruptedException {
        MainActivity main = AppRun.startApp();
        AppRun.waitFor(() -> AppRun.texts(main.getWindow().getDecorView()).contains("全部户型"));
        // The pause gives the start-up update check time to answer, and the waitFor call lets that
        // answer reach the main thread before the dialog is checked.
        Thread.sleep(500);
        AppRun.waitFor(() -> true);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        LivingRoutes.offerVersion(3, 3, "3.0.0", false);   // the package is missing at the stand-in
        View dialog = offer("3.0.0");
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_cancel).getVisibility());   // forced
        Dialog shown = ShadowDialog.getLatestDialog();
        accept(dialog);
        // Accepting dismisses even a forced dialog while the download runs.
        assertFalse(shown.isShowing());
        AppRun.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download also removes the progress notification.
        assertNull(notifications().getNotification(99));
    }

    @Test
    public void aRestartWithNoIntentStopsTheService() {
        // Only create is run, then onStartCommand with a null intent. The service has nothing to
        // download and must stop itself.
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        service.onStartCommand(null, 0, 2);   // the system restarts the sticky service it killed
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
