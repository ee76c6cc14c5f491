// Stand-in for the old media engine's class offline.DownloadService: a service that hands the
// actions it is started with to the download manager, reports each task state change to n() and
// keeps the foreground notification from g() while tasks are queued or running.
package com.google.android.exoplayer2.offline;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.google.android.exoplayer2.q0.m0;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;

public abstract class DownloadService extends Service {
    /** Intent extras of an action: the media uri (String), remove flag (boolean), data (byte[]). */
    public static final String KEY_URI = "uri";
    public static final String KEY_REMOVE = "remove";
    public static final String KEY_DATA = "data";

    private final int foregroundNotificationId;
    private final String channelId;
    private final int channelNameResourceId;
    private i_2 downloadManager;

    private final i_2.Listener listener = new i_2.Listener() {
        @Override
        public void onTaskStateChanged(i_2 manager, i_2.d_2 taskState) {
            n(taskState);
            updateForeground();
        }
    };

    /**
     * The foreground notification is rebuilt on each task state change, so the update interval is
     * not used by this stand-in.
     */
    protected DownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval,
                              String channelId, int channelNameResourceId) {
        this.foregroundNotificationId = foregroundNotificationId;
        this.channelId = channelId;
        this.channelNameResourceId = channelNameResourceId;
    }

    protected abstract i_2 f();

    protected abstract PlatformScheduler j();

    protected abstract Notification g(i_2.d_2[] taskStates);

    protected abstract void n(i_2.d_2 taskState);

    @Override
    public void onCreate() {
        super.onCreate();
        if (m0.a >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(
                    channelId, getString(channelNameResourceId), NotificationManager.IMPORTANCE_LOW));
        }
        downloadManager = f();
        PlatformScheduler scheduler = j();
        if (scheduler != null) {
            // The service is running, so no job is needed to start it again.
            scheduler.cancel();
        }
        downloadManager.e(listener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(KEY_URI)) {
            downloadManager.handleAction(new g_2(
                    Uri.parse(intent.getStringExtra(KEY_URI)),
                    intent.getBooleanExtra(KEY_REMOVE, false),
                    intent.getByteArrayExtra(KEY_DATA)));
        }
        updateForeground();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        downloadManager.removeListener(listener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    private void updateForeground() {
        i_2.d_2[] taskStates = downloadManager.getAllTaskStates();
        if (taskStates.length > 0) {
            startForeground(foregroundNotificationId, g(taskStates));
        } else {
            stopForeground(true);
            stopSelf();
        }
    }
}
