package com.zenvizo.xtreamproiptv;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the settings objects that are called without one.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
