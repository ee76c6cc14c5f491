// Stand-in for the old media engine's class offline.DownloaderConstructorHelper: the cache that
// downloads are written into and the upstream source they are read from.
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

public final class DownloaderConstructorHelper {
    private final Cache cache;
    private final HttpDataSource.Factory upstreamFactory;

    public DownloaderConstructorHelper(Cache cache, HttpDataSource.Factory upstreamFactory) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }

    public Cache getCache() {
        return cache;
    }

    public DataSource createDataSource() {
        return upstreamFactory.createDataSource();
    }
}
