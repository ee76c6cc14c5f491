// Stand-in for the old media engine's class offline.i_2 (the download manager): runs download and
// remove actions on worker threads, writes what it downloads into the cache, keeps the pending
// actions in its action file and tells its listeners, on the main thread, of each state change.
package com.google.android.exoplayer2.offline;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.p0.l0.b;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class i_2 {
    private static final String TAG = "DownloadManager";

    /** Told on the main thread of each task state change. */
    public interface Listener {
        void onTaskStateChanged(i_2 downloadManager, d_2 taskState);
    }

    /** One task's state at one moment. */
    public static final class d_2 {
        public static final int STATE_QUEUED = 0;
        public static final int STATE_STARTED = 1;
        public static final int STATE_COMPLETED = 2;
        public static final int STATE_CANCELED = 3;
        public static final int STATE_FAILED = 4;

        /** Task id. */
        public final int a;
        /** The task's action. */
        public final g_2 b;
        /** One of the STATE_ values. */
        public final int c;

        d_2(int taskId, g_2 action, int state) {
            this.a = taskId;
            this.b = action;
            this.c = state;
        }
    }

    private final k_2 helper;
    private final int minRetryCount;
    private final File actionFile;
    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    // Queued and started tasks by id, in the order they were added.
    private final Map<Integer, d_2> tasks = new LinkedHashMap<>();
    private int nextTaskId;

    public i_2(k_2 helper, int maxSimultaneousDownloads, int minRetryCount, File actionFile) {
        this.helper = helper;
        this.minRetryCount = minRetryCount;
        this.actionFile = actionFile;
        this.executor = Executors.newFixedThreadPool(maxSimultaneousDownloads);
        // Actions left pending by an earlier run start again.
        for (g_2 action : loadActions()) {
            handleAction(action);
        }
    }

    public void e(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Queues the action and returns its task id. */
    public synchronized int handleAction(final g_2 action) {
        final int taskId = nextTaskId++;
        update(new d_2(taskId, action, d_2.STATE_QUEUED));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runTask(taskId, action);
            }
        });
        return taskId;
    }

    /** The queued and started tasks. */
    public synchronized d_2[] getAllTaskStates() {
        return tasks.values().toArray(new d_2[0]);
    }

    private void runTask(int taskId, g_2 action) {
        update(new d_2(taskId, action, d_2.STATE_STARTED));
        int state = d_2.STATE_FAILED;
        for (int attempt = 0; attempt <= minRetryCount && state == d_2.STATE_FAILED; attempt++) {
            try {
                perform(action);
                state = d_2.STATE_COMPLETED;
            } catch (IOException e) {
                Log.w(TAG, "Attempt " + (attempt + 1) + " failed for " + action.c, e);
            }
        }
        update(new d_2(taskId, action, state));
    }

    private void perform(g_2 action) throws IOException {
        b cache = helper.getCache();
        String key = action.c.toString();
        if (action.d) {
            cache.removeFile(key);
            return;
        }
        File tmp = cache.startFile(key);
        try (InputStream in = helper.createDataSource().open(action.c);
             OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            tmp.delete();
            throw e;
        }
        cache.commitFile(key, tmp);
    }

    private synchronized void update(final d_2 state) {
        if (state.c == d_2.STATE_QUEUED || state.c == d_2.STATE_STARTED) {
            tasks.put(state.a, state);
        } else {
            tasks.remove(state.a);
        }
        saveActions();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onTaskStateChanged(i_2.this, state);
                }
            }
        });
    }

    private List<g_2> loadActions() {
        List<g_2> actions = new ArrayList<>();
        if (!actionFile.exists()) {
            return actions;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(actionFile))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                actions.add(g_2.read(in));
            }
        } catch (IOException e) {
            Log.e(TAG, "Reading " + actionFile, e);
        }
        return actions;
    }

    private void saveActions() {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(actionFile))) {
            out.writeInt(tasks.size());
            for (d_2 task : tasks.values()) {
                task.b.write(out);
            }
        } catch (IOException e) {
            Log.e(TAG, "Writing " + actionFile, e);
        }
    }
}
