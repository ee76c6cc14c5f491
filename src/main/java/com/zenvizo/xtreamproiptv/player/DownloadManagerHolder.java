package com.zenvizo.xtreamproiptv.player;

import android.content.Context;

import com.google.android.exoplayer2.offline.i_2;
import com.google.android.exoplayer2.offline.k_2;
import com.google.android.exoplayer2.p0.b0;
import com.google.android.exoplayer2.p0.l0.e_2;
import com.google.android.exoplayer2.p0.l0.p;
import com.google.android.exoplayer2.p0.l0.q;
import com.google.android.exoplayer2.p0.m_2;
import com.google.android.exoplayer2.p0.t;
import com.google.android.exoplayer2.p0.v;
import com.google.android.exoplayer2.p0.z;

import java.io.File;

/**
 * Lazily builds one cache, one download manager and one tracker, all stored under the same
 * directory.
 */
public class DownloadManagerHolder {

    protected String userAgent = "";
    private DownloadTracker downloadTracker;
    private Context context;
    private File storageDir;
    private i_2 downloadManager;
    private static DownloadManagerHolder instance;
    private com.google.android.exoplayer2.p0.l0.b downloadCache;

    public DownloadManagerHolder(final Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is kept. Later calls return the same instance and ignore
     * their argument.
     */
    public static DownloadManagerHolder getInstance(final Context context) {
        if (instance == null) {
            instance = new DownloadManagerHolder(context);
        }
        return instance;
    }

    private static e_2 buildCacheDataSourceFactory(t upstreamFactory, com.google.android.exoplayer2.p0.l0.b cache) {
        return new e_2(
                cache,
                upstreamFactory,
                new z(),
                null,
                2,
                null);
    }

    /**
     * Built once and reused. The download manager and every factory from getDataSourceFactory get
     * this same instance over the "downloads" folder.
     */
    private synchronized com.google.android.exoplayer2.p0.l0.b getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getDownloadDirectory(), "downloads");
            downloadCache = new q(downloadContentDirectory, new p());
        }
        return downloadCache;
    }

    private File getDownloadDirectory() {
        // Cached after the first call. getExternalFilesDir returns null when shared storage is
        // unavailable, so internal storage is used then. This is only reached from the
        // synchronized methods, so it runs under this object's lock.
        if (storageDir == null) {
            storageDir = context.getExternalFilesDir(null);
            if (storageDir == null) {
                storageDir = context.getFilesDir();
            }
        }
        return storageDir;
    }

    private synchronized void initDownloadManager() {
        // The manager and tracker are created together in one locked check. Once either getter has
        // returned, both fields are set. "actions" and "tracked_actions" sit beside the cache
        // folder.
        if (downloadManager == null) {
            k_2 downloaderConstructorHelper =
                    new k_2(getDownloadCache(), buildHttpDataSourceFactory());
            downloadManager =
                    new i_2(
                            downloaderConstructorHelper,
                            2,
                            5,
                            new File(getDownloadDirectory(), "actions"));
            downloadTracker =
                    new DownloadTracker(
                            context,
                            getDataSourceFactory(),
                            new File(getDownloadDirectory(), "tracked_actions"));
            downloadManager.e(downloadTracker);
        }
    }

    public  m_2.a getDataSourceFactory() {
        t upstreamFactory =
                new t(context, buildHttpDataSourceFactory());
        return buildCacheDataSourceFactory(upstreamFactory, getDownloadCache());
    }

    public b0.b buildHttpDataSourceFactory() {
        // Re-read from resources on every call and kept in userAgent.
        userAgent = context.getResources().getString(2131951697);
        return new v(userAgent);
    }

    /**
     * Either getter may be the first call. Both run initDownloadManager before returning.
     */
    public i_2 getDownloadManager() {
        initDownloadManager();
        return downloadManager;
    }

    public DownloadTracker getDownloadTracker() {
        initDownloadManager();
        return downloadTracker;
    }

}
