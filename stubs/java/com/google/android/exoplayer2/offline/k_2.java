// Stand-in for the old media engine's class offline.k_2 (the downloader helper): the cache that
// downloads are written into and the upstream source they are read from.
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.p0.b0;
import com.google.android.exoplayer2.p0.l0.b;
import com.google.android.exoplayer2.p0.m_2;

public final class k_2 {
    private final b cache;
    private final b0.b upstreamFactory;

    public k_2(b cache, b0.b upstreamFactory) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }

    public b getCache() {
        return cache;
    }

    public m_2 createDataSource() {
        return upstreamFactory.createDataSource();
    }
}
