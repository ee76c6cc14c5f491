package com.zenvizo.xtreamproiptv.utils;

import android.content.Context;

import com.zenvizo.xtreamproiptv.App;

import java.io.File;

public final class PathUtils {

    /**
     * The "recordings" folder under the app's external files dir, or under its files dir when
     * there is no external storage. The folder is not created here.
     */
    public static String getRecordingPath() {
        Context context = App.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "recordings").getAbsolutePath();
    }

    private PathUtils() {
    }
}
