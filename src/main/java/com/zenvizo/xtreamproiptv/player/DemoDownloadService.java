package com.zenvizo.xtreamproiptv.player;

import android.app.Notification;
import android.content.Context;

import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.g_2;
import com.google.android.exoplayer2.offline.i_2;
import com.google.android.exoplayer2.q0.m0;
import com.google.android.exoplayer2.q0.w;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.f_2;

/**
 * Download service whose manager comes from the DownloadManagerHolder singleton. Every
 * notification here uses the "download_channel" id that is also passed to super.
 */
public class DemoDownloadService extends DownloadService {
    Context context = this;

    public DemoDownloadService() {
        // Foreground notification id 1, refreshed every 1000 ms. Per-download notifications in n
        // use ids from download.a + 2 instead.
        super(
                1,
                1000L,
                "download_channel",
                2131951917);
    }

    @Override
    protected i_2 f() {
        return DownloadManagerHolder.getInstance(context).getDownloadManager();
    }

    @Override
    protected PlatformScheduler j() {
        // Returns null, so no scheduler is used, whenever m0.a is below 21.
        return m0.a >= 21 ? new PlatformScheduler(this, 1) : null;
    }

    @Override
    protected Notification g(i_2.d_2[] downloads) {
        return f_2.c(
                this,
                2131230956,
                "download_channel",
                null, null, downloads);
    }

    @Override
    protected void n(i_2.d_2 download) {
        g_2 action = download.b;
        // remove actions get no notification
        if (action.d) {
            return;
        }
        // Stays null when download.c is neither 2 nor 4.
        Notification notification = null;
        if (download.c == 2) {
            notification = f_2.a(
                    this,
                    2131230956,
                    "download_channel",
                    null,
                    m0.u(action.e));
        } else if (download.c == 4) {
            notification = f_2.b(
                    this,
                    2131230956,
                    "download_channel",
                    null,
                    m0.u(action.e));
        }

        // The +2 offset keeps these ids away from 1, the id given to super, for any non-negative
        // download.a. For example, 0 maps to 2.
        w.b(
                this, download.a + 2, notification);
    }
}
