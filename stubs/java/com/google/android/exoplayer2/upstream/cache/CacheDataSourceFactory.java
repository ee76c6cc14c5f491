// Stand-in for the old media engine's class upstream.cache.CacheDataSourceFactory: reads a uri
// from its cached file when there is one, else from upstream.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class CacheDataSourceFactory implements DataSource.Factory {
    /** Flag: read from upstream when reading the cached file fails. */
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;

    private final Cache cache;
    private final DataSource.Factory upstreamFactory;
    private final DataSource.Factory cacheReadFactory;
    private final int flags;

    /** Nothing is written to the cache while reading, so the sink factory and listener stay unused. */
    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory,
                                  DataSource.Factory cacheReadFactory, Object cacheWriteSinkFactory,
                                  int flags, Object eventListener) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
        this.cacheReadFactory = cacheReadFactory;
        this.flags = flags;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            @Override
            public InputStream open(Uri uri) throws IOException {
                File cached = cache.getCachedFile(uri.toString());
                if (cached == null) {
                    return upstreamFactory.createDataSource().open(uri);
                }
                try {
                    return cacheReadFactory.createDataSource().open(Uri.fromFile(cached));
                } catch (IOException e) {
                    if ((flags & FLAG_IGNORE_CACHE_ON_ERROR) == 0) {
                        throw e;
                    }
                    return upstreamFactory.createDataSource().open(uri);
                }
            }
        };
    }
}
