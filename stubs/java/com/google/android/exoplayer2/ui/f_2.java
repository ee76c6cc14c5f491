// Stand-in for the old media engine's class ui.f_2 (its download notification builder): progress,
// completed and failed notifications on the given channel.
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.google.android.exoplayer2.offline.i_2;
import com.google.android.exoplayer2.q0.m0;

public final class f_2 {
    private f_2() {
    }

    /** Ongoing notification for the queued and running tasks. */
    public static Notification c(Context context, int smallIcon, String channelId,
                                 PendingIntent contentIntent, String message,
                                 i_2.d_2[] taskStates) {
        int running = 0;
        for (i_2.d_2 state : taskStates) {
            if (state.c == i_2.d_2.STATE_STARTED) {
                running++;
            }
        }
        String text = message != null ? message
                : running + " of " + taskStates.length + " downloads running";
        return builder(context, smallIcon, channelId, contentIntent, "Downloading", text)
                .setProgress(0, 0, true)
                .setOngoing(true)
                .build();
    }

    public static Notification a(Context context, int smallIcon, String channelId,
                                 PendingIntent contentIntent, String message) {
        return builder(context, smallIcon, channelId, contentIntent, "Download completed", message)
                .build();
    }

    public static Notification b(Context context, int smallIcon, String channelId,
                                 PendingIntent contentIntent, String message) {
        return builder(context, smallIcon, channelId, contentIntent, "Download failed", message)
                .build();
    }

    @SuppressWarnings("deprecation")
    private static Notification.Builder builder(Context context, int smallIcon, String channelId,
                                                PendingIntent contentIntent, String title,
                                                String text) {
        Notification.Builder builder = m0.a >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        return builder.setSmallIcon(smallIcon)
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setContentText(text);
    }
}
