// Stand-in for the old media engine's class offline.DownloadService: a service that hands the
// actions it is started with to the download manager, reports each task state change to
// onTaskStateChanged and keeps the foreground notification while tasks are queued or running.
package com.google.android.exoplayer2.offline;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;

public abstract class DownloadService extends Service {
    /** Intent extras of an action: the media uri (String), remove flag (boolean), data (byte[]). */
    public static final String KEY_URI = "uri";
    public static final String KEY_REMOVE = "remove";
    public static final String KEY_DATA = "data";

    private final int foregroundNotificationId;
    private final String channelId;
    private final int channelNameResourceId;
    private DownloadManager downloadManager;

    private final DownloadManager.Listener listener = new DownloadManager.Listener() {
        @Override
        public void onTaskStateChanged(DownloadManager manager, DownloadManager.TaskState taskState) {
            DownloadService.this.onTaskStateChanged(taskState);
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

    protected abstract DownloadManager getDownloadManager();

    protected abstract PlatformScheduler getScheduler();

    protected abstract Notification getForegroundNotification(DownloadManager.TaskState[] taskStates);

    protected abstract void onTaskStateChanged(DownloadManager.TaskState taskState);

    @Override
    public void onCreate() {
        super.onCreate();
        if (Util.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(
                    channelId, getString(channelNameResourceId), NotificationManager.IMPORTANCE_LOW));
        }
        downloadManager = getDownloadManager();
        PlatformScheduler scheduler = getScheduler();
        if (scheduler != null) {
            // The service is running, so no job is needed to start it again.
            scheduler.cancel();
        }
        downloadManager.addListener(listener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(KEY_URI)) {
            downloadManager.handleAction(new DownloadAction(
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
        DownloadManager.TaskState[] taskStates = downloadManager.getAllTaskStates();
        if (taskStates.length > 0) {
            startForeground(foregroundNotificationId, getForegroundNotification(taskStates));
        } else {
            stopForeground(true);
            stopSelf();
        }
    }
}
