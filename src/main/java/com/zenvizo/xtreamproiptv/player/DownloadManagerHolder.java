/*
 * Lazily builds one ExoPlayer DownloadManager, its DownloadTracker and a SimpleCache in app
 * storage, and shares them through the getInstance singleton. Both public getters run
 * initDownloadManager first, so callers need no setup order. That call creates the cache, the HTTP
 * factory and the manager once, then registers the tracker as the manager's listener.
 * getDataSourceFactory puts the same download cache in front of an HTTP upstream, so downloaded
 * media can be read from disk.
 */
package com.zenvizo.xtreamproiptv.player;

import android.content.Context;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.zenvizo.xtreamproiptv.R;

import java.io.File;

public class DownloadManagerHolder {

    protected String userAgent = "";
    private DownloadTracker downloadTracker;
    private Context context;
    private File storageDir;
    private DownloadManager downloadManager;
    private static DownloadManagerHolder instance;
    private Cache downloadCache;

    public DownloadManagerHolder(final Context context) {
        this.context = context;
    }

    /**
     * The single instance keeps the first context given here; the context argument of any later
     * call is ignored.
     */
    public static DownloadManagerHolder getInstance(final Context context) {
        if (instance == null) {
            instance = new DownloadManagerHolder(context);
        }
        return instance;
    }

    /**
     * Reads come from the cache through a FileDataSourceFactory and misses go to upstreamFactory.
     * The null write-sink factory means this factory adds nothing to the cache.
     * FLAG_IGNORE_CACHE_ON_ERROR falls back to upstream when a cache read fails.
     */
    private static CacheDataSourceFactory buildCacheDataSourceFactory(DefaultDataSourceFactory upstreamFactory, Cache cache) {
        return new CacheDataSourceFactory(
                cache,
                upstreamFactory,
                new FileDataSourceFactory(),
                null,
                CacheDataSourceFactory.FLAG_IGNORE_CACHE_ON_ERROR,
                null);
    }

    private synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getDownloadDirectory(), "downloads");
            // NoOpCacheEvictor never evicts, so downloaded content stays on disk until the
            // download manager removes it.
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor());
        }
        return downloadCache;
    }

    private File getDownloadDirectory() {
        if (storageDir == null) {
            // External app storage is preferred; internal files storage is the fallback when it is
            // unavailable (null).
            storageDir = context.getExternalFilesDir(null);
            if (storageDir == null) {
                storageDir = context.getFilesDir();
            }
        }
        return storageDir;
    }

    private synchronized void initDownloadManager() {
        if (downloadManager == null) {
            DownloaderConstructorHelper downloaderConstructorHelper =
                    new DownloaderConstructorHelper(getDownloadCache(), buildHttpDataSourceFactory());
            // At most 2 downloads run at once, with a minimum retry count of 5; pending actions
            // are saved in the "actions" file.
            downloadManager =
                    new DownloadManager(
                            downloaderConstructorHelper,
                            2,
                            5,
                            new File(getDownloadDirectory(), "actions"));
            downloadTracker =
                    new DownloadTracker(
                            context,
                            getDataSourceFactory(),
                            new File(getDownloadDirectory(), "tracked_actions"));
            downloadManager.addListener(downloadTracker);
        }
    }

    public  DataSource.Factory getDataSourceFactory() {
        DefaultDataSourceFactory upstreamFactory =
                new DefaultDataSourceFactory(context, buildHttpDataSourceFactory());
        return buildCacheDataSourceFactory(upstreamFactory, getDownloadCache());
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        // Each call rereads the user agent string resource and overwrites the userAgent field.
        userAgent = context.getResources().getString(R.string.player_user_agent);
        return new DefaultHttpDataSourceFactory(userAgent);
    }

    public DownloadManager getDownloadManager() {
        initDownloadManager();
        return downloadManager;
    }

    public DownloadTracker getDownloadTracker() {
        initDownloadManager();
        return downloadTracker;
    }

}
