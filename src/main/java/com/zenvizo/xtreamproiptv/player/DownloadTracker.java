package com.zenvizo.xtreamproiptv.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Listens to the download manager and keeps the last state of each download, by uri, in its
 * action file: read when built, written on each change. A completed remove action drops the entry.
 */
public class DownloadTracker implements DownloadManager.Listener {
    private static final String TAG = "DownloadTracker";

    private final File actionFile;
    private final HashMap<String, Integer> states = new HashMap<>();

    // The tracker only records states; the context and the factory that plays downloads are not needed.
    public DownloadTracker(Context context, DataSource.Factory dataSourceFactory, File actionFile) {
        this.actionFile = actionFile;
        loadStates();
    }

    public boolean isDownloaded(Uri uri) {
        Integer state = states.get(uri.toString());
        return state != null && state == DownloadManager.TaskState.STATE_COMPLETED;
    }

    @Override
    public void onTaskStateChanged(DownloadManager downloadManager, DownloadManager.TaskState taskState) {
        String uri = taskState.action.uri.toString();
        if (!taskState.action.isRemoveAction) {
            states.put(uri, taskState.state);
        } else if (taskState.state == DownloadManager.TaskState.STATE_COMPLETED) {
            states.remove(uri);
        }
        saveStates();
    }

    private void loadStates() {
        if (!actionFile.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(actionFile))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String uri = in.readUTF();
                states.put(uri, in.readInt());
            }
        } catch (IOException e) {
            Log.e(TAG, "Reading " + actionFile, e);
        }
    }

    private void saveStates() {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(actionFile))) {
            out.writeInt(states.size());
            for (Map.Entry<String, Integer> entry : states.entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeInt(entry.getValue());
            }
        } catch (IOException e) {
            Log.e(TAG, "Writing " + actionFile, e);
        }
    }
}
