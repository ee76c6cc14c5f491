// Stand-in for the old media engine's class util.Util: the SDK level and UTF-8 text.
package com.google.android.exoplayer2.util;

import android.os.Build;

import java.nio.charset.StandardCharsets;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    /** The bytes as UTF-8 text; "" for null. */
    public static String fromUtf8Bytes(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
