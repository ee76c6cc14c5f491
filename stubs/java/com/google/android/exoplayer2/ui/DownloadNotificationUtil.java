// Stand-in for the old media engine's class ui.DownloadNotificationUtil: progress,
// completed and failed notifications on the given channel.
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.util.Util;

public final class DownloadNotificationUtil {
    private DownloadNotificationUtil() {
    }

    /** Ongoing notification for the queued and running tasks. */
    public static Notification buildProgressNotification(Context context, int smallIcon,
                                                         String channelId,
                                                         PendingIntent contentIntent,
                                                         String message,
                                                         DownloadManager.TaskState[] taskStates) {
        int running = 0;
        for (DownloadManager.TaskState state : taskStates) {
            if (state.state == DownloadManager.TaskState.STATE_STARTED) {
                running++;
            }
        }
        // The fallback count text belongs to this stub; the library sets no content text when the
        // message is null.
        String text = message != null ? message
                : running + " of " + taskStates.length + " downloads running";
        // The bar is always indeterminate here; the library fills it from the tasks' download
        // percentage when that is known.
        return builder(context, smallIcon, channelId, contentIntent, "Downloading", text)
                .setProgress(0, 0, true)
                .setOngoing(true)
                .build();
    }

    public static Notification buildDownloadCompletedNotification(Context context, int smallIcon,
                                                                  String channelId,
                                                                  PendingIntent contentIntent,
                                                                  String message) {
        return builder(context, smallIcon, channelId, contentIntent, "Download completed", message)
                .build();
    }

    public static Notification buildDownloadFailedNotification(Context context, int smallIcon,
                                                               String channelId,
                                                               PendingIntent contentIntent,
                                                               String message) {
        return builder(context, smallIcon, channelId, contentIntent, "Download failed", message)
                .build();
    }

    @SuppressWarnings("deprecation")
    private static Notification.Builder builder(Context context, int smallIcon, String channelId,
                                                PendingIntent contentIntent, String title,
                                                String text) {
        Notification.Builder builder = Util.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        return builder.setSmallIcon(smallIcon)
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setContentText(text);
    }
}
