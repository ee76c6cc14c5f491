package com.zenvizo.xtreamproiptv.utils;

public final class FormatUtils {

    /**
     * The url without surrounding whitespace; "" for null.
     */
    public static String formatUrl(String url) {
        return url == null ? "" : url.trim();
    }

    private FormatUtils() {
    }
}
