/*
 * Runs the download service on local files. It first clears the holder's static instance so a
 * fresh download manager is built for this test. One command points at an existing empty file and
 * another at a missing file. The test then polls until notifications 2 and 3 appear, and checks
 * their titles and texts and what a tracker reads from the action file. A final remove action must
 * clear the first file from the tracker without posting a notification.
 */
package com.zenvizo.xtreamproiptv.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.google.android.exoplayer2.offline.DownloadService;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void completedFailedAndRemovedDownloads() throws Exception {
        // Reflection sets the private static instance to null, so a manager created earlier in the
        // same JVM is not reused.
        Field f = DownloadManagerHolder.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        File src = new File(ctx.getFilesDir(), "movie.ts");
        // An empty file is enough for a download that completes; the second URI names a file that
        // is never created.
        new FileOutputStream(src).close();
        Uri ok = Uri.fromFile(src), missing = Uri.fromFile(new File(ctx.getFilesDir(), "none.ts"));
        DemoDownloadService service = Robolectric.buildService(DemoDownloadService.class, action(ok, false, "Movie"))
                .create().startCommand(0, 1).get();
        // Sent to the created service directly with start id 2, so both downloads run in the same
        // service.
        service.onStartCommand(action(missing, false, "Lost"), 0, 2);
        ShadowNotificationManager nm = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
        await(() -> nm.getNotification(2) != null && nm.getNotification(3) != null);
        // The bytes passed as KEY_DATA come back as the notification text, for example "Movie"
        // under "Download completed".
        check(nm.getNotification(2), "Download completed", "Movie");
        check(nm.getNotification(3), "Download failed", "Lost");
        assertTrue(tracker().isDownloaded(ok));
        assertFalse(tracker().isDownloaded(missing));

        // A remove action posts no notification and drops the download from the tracker.
        service.onStartCommand(action(ok, true, null), 0, 3);
        // Removal finishes off the main thread, so the test polls until the tracker no longer
        // reports the download.
        await(() -> !tracker().isDownloaded(ok));
        assertFalse(tracker().isDownloaded(ok));
        assertNull(nm.getNotification(4));
        // Exactly the two earlier notifications remain, which confirms the remove posted nothing.
        assertEquals(2, nm.size());
    }

    /** A tracker reading the states that the app's tracker kept in its action file. */
    private DownloadTracker tracker() {
        // Falls back to internal storage when getExternalFilesDir returns null, for example when
        // no external storage is mounted.
        File dir = ctx.getExternalFilesDir(null) != null ? ctx.getExternalFilesDir(null) : ctx.getFilesDir();
        return new DownloadTracker(ctx, null, new File(dir, "tracked_actions"));
    }

    /**
     * A null data string leaves KEY_DATA as a null extra. Otherwise its bytes use the platform
     * default charset.
     */
    private Intent action(Uri uri, boolean remove, String data) {
        return new Intent(ctx, DemoDownloadService.class).putExtra(DownloadService.KEY_URI, uri.toString())
                .putExtra(DownloadService.KEY_REMOVE, remove)
                .putExtra(DownloadService.KEY_DATA, data == null ? null : data.getBytes());
    }

    /**
     * Tries up to 100 times with 50 ms sleeps, about five seconds, idling the main looper each
     * time so posted callbacks run. On timeout it returns quietly and the assertions that follow
     * report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * getCharSequence(...).toString() throws NullPointerException when the notification has no
     * text.
     */
    private static void check(Notification n, String title, String text) {
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
