// Stand-in for the old media engine's class p0.l0.p (the no-op cache evictor): the cache keeps
// every file until it is removed, so this evictor has nothing to do.
package com.google.android.exoplayer2.p0.l0;

public final class p {
}
