package com.zenvizo.xtreamproiptv.player;

import android.app.Notification;
import android.content.Context;

import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationUtil;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.zenvizo.xtreamproiptv.R;

/**
 * Download service whose manager comes from the DownloadManagerHolder singleton. Every
 * notification here uses the "download_channel" id that is also passed to super.
 */
public class DemoDownloadService extends DownloadService {
    Context context = this;

    public DemoDownloadService() {
        // Foreground notification id 1, refreshed every 1000 ms. Per-download notifications in
        // onTaskStateChanged use ids from download.taskId + 2 instead.
        super(
                1,
                1000L,
                "download_channel",
                R.string.player_download_channel_name);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        return DownloadManagerHolder.getInstance(context).getDownloadManager();
    }

    @Override
    protected PlatformScheduler getScheduler() {
        // Returns null, so no scheduler is used, whenever Util.SDK_INT is below 21.
        return Util.SDK_INT >= 21 ? new PlatformScheduler(this, 1) : null;
    }

    @Override
    protected Notification getForegroundNotification(DownloadManager.TaskState[] downloads) {
        return DownloadNotificationUtil.buildProgressNotification(
                this,
                R.drawable.player_ic_download,
                "download_channel",
                null, null, downloads);
    }

    @Override
    protected void onTaskStateChanged(DownloadManager.TaskState download) {
        DownloadAction action = download.action;
        // remove actions get no notification
        if (action.isRemoveAction) {
            return;
        }
        // Stays null when download.state is neither completed nor failed.
        Notification notification = null;
        if (download.state == DownloadManager.TaskState.STATE_COMPLETED) {
            notification = DownloadNotificationUtil.buildDownloadCompletedNotification(
                    this,
                    R.drawable.player_ic_download,
                    "download_channel",
                    null,
                    Util.fromUtf8Bytes(action.data));
        } else if (download.state == DownloadManager.TaskState.STATE_FAILED) {
            notification = DownloadNotificationUtil.buildDownloadFailedNotification(
                    this,
                    R.drawable.player_ic_download,
                    "download_channel",
                    null,
                    Util.fromUtf8Bytes(action.data));
        }

        // The +2 offset keeps these ids away from 1, the id given to super, for any non-negative
        // download.taskId. For example, 0 maps to 2.
        NotificationUtil.setNotification(
                this, download.taskId + 2, notification);
    }
}
