// Stand-in for the old media engine's class offline.DownloadManager: runs download and
// remove actions on worker threads, writes what it downloads into the cache, keeps the pending
// actions in its action file and tells its listeners, on the main thread, of each state change.
package com.google.android.exoplayer2.offline;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.upstream.cache.Cache;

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

public final class DownloadManager {
    private static final String TAG = "DownloadManager";

    /** Told on the main thread of each task state change. */
    public interface Listener {
        void onTaskStateChanged(DownloadManager downloadManager, TaskState taskState);
    }

    /** One task's state at one moment. */
    public static final class TaskState {
        public static final int STATE_QUEUED = 0;
        public static final int STATE_STARTED = 1;
        public static final int STATE_COMPLETED = 2;
        public static final int STATE_CANCELED = 3;
        public static final int STATE_FAILED = 4;

        /**
         * The library's TaskState also carries the download percentage, the downloaded bytes and
         * the failure's error; this stub keeps only id, action and state.
         */
        public final int taskId;
        public final DownloadAction action;
        /** One of the STATE_ values. */
        public final int state;

        TaskState(int taskId, DownloadAction action, int state) {
            this.taskId = taskId;
            this.action = action;
            this.state = state;
        }
    }

    private final DownloaderConstructorHelper helper;
    private final int minRetryCount;
    private final File actionFile;
    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    // Queued and started tasks by id, in the order they were added.
    private final Map<Integer, TaskState> tasks = new LinkedHashMap<>();
    private int nextTaskId;

    public DownloadManager(DownloaderConstructorHelper helper, int maxSimultaneousDownloads, int minRetryCount, File actionFile) {
        this.helper = helper;
        this.minRetryCount = minRetryCount;
        this.actionFile = actionFile;
        this.executor = Executors.newFixedThreadPool(maxSimultaneousDownloads);
        // Actions left pending by an earlier run start again.
        for (DownloadAction action : loadActions()) {
            handleAction(action);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Queues the action and returns its task id. */
    public synchronized int handleAction(final DownloadAction action) {
        final int taskId = nextTaskId++;
        update(new TaskState(taskId, action, TaskState.STATE_QUEUED));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runTask(taskId, action);
            }
        });
        return taskId;
    }

    /** The queued and started tasks. */
    public synchronized TaskState[] getAllTaskStates() {
        return tasks.values().toArray(new TaskState[0]);
    }

    private void runTask(int taskId, DownloadAction action) {
        update(new TaskState(taskId, action, TaskState.STATE_STARTED));
        int state = TaskState.STATE_FAILED;
        for (int attempt = 0; attempt <= minRetryCount && state == TaskState.STATE_FAILED; attempt++) {
            try {
                perform(action);
                state = TaskState.STATE_COMPLETED;
            } catch (IOException e) {
                Log.w(TAG, "Attempt " + (attempt + 1) + " failed for " + action.uri, e);
            }
        }
        update(new TaskState(taskId, action, state));
    }

    /**
     * Here the uri's bytes are copied straight into one cache file, and removal deletes that file;
     * in the library the action instead creates a Downloader that does the work.
     */
    private void perform(DownloadAction action) throws IOException {
        Cache cache = helper.getCache();
        String key = action.uri.toString();
        if (action.isRemoveAction) {
            cache.removeFile(key);
            return;
        }
        File tmp = cache.startFile(key);
        try (InputStream in = helper.createDataSource().open(action.uri);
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

    private synchronized void update(final TaskState state) {
        if (state.state == TaskState.STATE_QUEUED || state.state == TaskState.STATE_STARTED) {
            tasks.put(state.taskId, state);
        } else {
            tasks.remove(state.taskId);
        }
        saveActions();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onTaskStateChanged(DownloadManager.this, state);
                }
            }
        });
    }

    private List<DownloadAction> loadActions() {
        List<DownloadAction> actions = new ArrayList<>();
        if (!actionFile.exists()) {
            return actions;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(actionFile))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                actions.add(DownloadAction.read(in));
            }
        } catch (IOException e) {
            Log.e(TAG, "Reading " + actionFile, e);
        }
        return actions;
    }

    private void saveActions() {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(actionFile))) {
            out.writeInt(tasks.size());
            for (TaskState task : tasks.values()) {
                task.action.write(out);
            }
        } catch (IOException e) {
            Log.e(TAG, "Writing " + actionFile, e);
        }
    }
}
