// Stand-in for the old media engine's class upstream.cache.NoOpCacheEvictor: the cache keeps
// every file until it is removed, so this evictor has nothing to do.
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor {
}
