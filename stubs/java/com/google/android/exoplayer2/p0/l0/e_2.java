// Stand-in for the old media engine's class p0.l0.e_2 (the cache data source factory): reads a uri
// from its cached file when there is one, else from upstream.
package com.google.android.exoplayer2.p0.l0;

import android.net.Uri;

import com.google.android.exoplayer2.p0.m_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class e_2 implements m_2.a {
    /** Flag: read from upstream when reading the cached file fails. */
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;

    private final b cache;
    private final m_2.a upstreamFactory;
    private final m_2.a cacheReadFactory;
    private final int flags;

    /** Nothing is written to the cache while reading, so the sink factory and listener stay unused. */
    public e_2(b cache, m_2.a upstreamFactory, m_2.a cacheReadFactory, Object cacheWriteSinkFactory,
               int flags, Object eventListener) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
        this.cacheReadFactory = cacheReadFactory;
        this.flags = flags;
    }

    @Override
    public m_2 createDataSource() {
        return new m_2() {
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
