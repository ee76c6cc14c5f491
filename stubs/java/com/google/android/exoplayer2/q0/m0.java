// Stand-in for the old media engine's class q0.m0 (its utilities): the SDK level and UTF-8 text.
package com.google.android.exoplayer2.q0;

import android.os.Build;

import java.nio.charset.StandardCharsets;

public final class m0 {
    public static final int a = Build.VERSION.SDK_INT;

    private m0() {
    }

    /** The bytes as UTF-8 text; "" for null. */
    public static String u(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
