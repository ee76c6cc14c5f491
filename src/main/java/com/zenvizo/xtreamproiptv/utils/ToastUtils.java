package com.zenvizo.xtreamproiptv.utils;

import android.widget.Toast;

import com.zenvizo.xtreamproiptv.App;

/**
 * Short toasts over the application context, so callers need no Context of their own.
 */
public final class ToastUtils {

    public static final class Toaster {
        private Toaster() {
        }

        public static void show(String message) {
            Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
        }

        public static void showSuccess(String message) {
            show(message);
        }

        public static void showError(String message) {
            Toast.makeText(App.getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    private ToastUtils() {
    }
}
