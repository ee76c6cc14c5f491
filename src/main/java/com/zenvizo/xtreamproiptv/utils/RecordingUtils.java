/*
 * Records a network stream to a file for a fixed time and reports the outcome to the user. execute
 * starts a worker thread that runs record, which copies bytes until the deadline or end of stream
 * and then posts a success or failure toast to the main thread through a Handler.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvizo.xtreamproiptv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class RecordingUtils {

    /**
     * Copies the stream at url into dir/fileName on a background thread until millis have passed
     * or the stream ends, then tells the user on the main thread.
     */
    public static final class RecordTask {
        private final Context context;
        private final String fileName;
        private final long millis;
        private final String url;
        private final String dir;

        public RecordTask(Context context, String fileName, long millis, String url, String dir) {
            this.context = context;
            this.fileName = fileName;
            this.millis = millis;
            this.url = url;
            this.dir = dir;
        }

        /**
         * Each call starts a new thread, and no handle to it is returned, so a started recording
         * cannot be stopped from outside.
         */
        public void execute() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    record();
                }
            }).start();
        }

        private void record() {
            // The directory is not created here; if it does not exist, FileOutputStream throws
            // FileNotFoundException, an IOException, and the failure toast is shown.
            final File file = new File(dir, fileName);
            boolean saved;
            try (InputStream in = new URL(url).openStream();
                 OutputStream out = new FileOutputStream(file)) {
                // The deadline is set after the connection is opened, so time spent connecting
                // does not count: with millis 60000, copying stops at the first loop check 60 s
                // after the stream opened.
                long end = System.currentTimeMillis() + millis;
                byte[] buffer = new byte[8192];
                int read;
                // The time is checked between reads, so a stalled stream stops at its next read.
                while (System.currentTimeMillis() < end && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // Also true when the stream ends before the deadline, so a short stream still
                // reports success.
                saved = true;
            } catch (IOException e) {
                e.printStackTrace();
                saved = false;
            }

            // The anonymous Runnable can only capture a final value, hence the copy.
            final boolean success = saved;
            // Toasts must be shown from the main thread, so the result is posted to the main
            // Looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        ToastUtils.Toaster.showSuccess(context.getString(R.string.playlist_recording_saved, file.getAbsolutePath()));
                    } else {
                        ToastUtils.Toaster.showError(context.getString(R.string.playlist_recording_failed));
                    }
                }
            });
        }
    }

    private RecordingUtils() {
    }
}
