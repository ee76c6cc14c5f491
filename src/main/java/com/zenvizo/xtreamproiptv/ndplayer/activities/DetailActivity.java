/*
 * Lists one folder's media files of the type given in the intent. onCreate chooses a grid or a
 * list layout from SortPreferences, scans the folder with loadFiles and hands the result to a
 * FileAdapter. Scanning reads each file's duration, one at a time, while onCreate runs. A long
 * press opens the options dialog, whose callbacks show the file's info, delete it from disk and
 * then from the list, or copy its path to the clipboard.
 */
package com.zenvizo.xtreamproiptv.ndplayer.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.ndplayer.models.FileModel;
import com.zenvizo.xtreamproiptv.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.iptv.core.player.callbacks.FileOptionCallback;
import app.media.adapter.FileAdapter;
import app.media.prefs.SortPreferences;
import app.ui.dialog.Dialogs;

/**
 * Lists one folder's media files of one type. Extras: "type" ("type_video" or "type_audio"),
 * "folder_path" and "folder_name".
 */
public class DetailActivity extends Activity implements FileAdapter.FileClickListener {
    /**
     * Compared with the lowercased text after the last dot, so every entry must itself be
     * lowercase.
     */
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "mkv", "avi", "3gp", "webm");
    private static final List<String> AUDIO_EXTENSIONS = Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "flac");

    private FileAdapter adapter;
    private LinearLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_activity_detail);

        String type = getIntent().getStringExtra("type");
        TextView title = findViewById(R.id.media_tv_title);
        title.setText(getIntent().getStringExtra("folder_name"));
        emptyLayout = findViewById(R.id.media_ll_empty);

        RecyclerView recyclerView = findViewById(R.id.media_rv_files);
        // The layout manager follows the row layout FileAdapter picks.
        if (SortPreferences.isGridMode()) {
            // Three columns when the grid mode is on.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        // The type goes both to the scan and to the adapter; the list is complete before the
        // adapter is built.
        adapter = new FileAdapter(this, loadFiles(getIntent().getStringExtra("folder_path"), type), type, this);
        recyclerView.setAdapter(adapter);
        // Called once here so that a folder with no matching files shows the empty message from
        // the start.
        adapter.showMessage(getString(R.string.media_no_files), emptyLayout);
    }

    /**
     * The folder's files whose extension belongs to the type; none when the folder can't be listed.
     */
    private ArrayList<FileModel> loadFiles(String folderPath, String type) {
        // Any type other than "type_audio", including a missing extra, gets the video extensions.
        List<String> extensions = "type_audio".equals(type) ? AUDIO_EXTENSIONS : VIDEO_EXTENSIONS;
        ArrayList<FileModel> list = new ArrayList<>();
        // listFiles returns null when the path is not a directory or cannot be read, which gives
        // an empty list.
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // Example: "Clip.MP4" has its last dot at 4, and "MP4" lowercased to "mp4" matches.
            // "archive.tar.gz" is judged by "gz", while "README" (no dot), names ending in a dot,
            // and directories are skipped.
            if (!file.isFile() || dot < 0 || !extensions.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                continue;
            }
            FileModel model = new FileModel();
            model.setFile(file);
            // The path serves as both id and path.
            model.setId(file.getPath());
            model.setPath(file.getPath());
            model.setName(name);
            // May store null when the file cannot be read as media.
            model.setDuration(readDuration(file.getPath()));
            list.add(model);
        }
        return list;
    }

    /**
     * The duration in milliseconds as text, or null when the file can't be read as media.
     */
    private static String readDuration(String path) {
        // The retriever is released in finally on both the success and the failure path. The broad
        // catch makes any unreadable file give null instead of stopping the scan.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemLongClick(FileModel file, int index) {
        // The index is captured at the time of the long press and is the one later passed to
        // removeItem.
        Dialogs.showFileOptions(this, file, index, new FileOptionCallback() {
            @Override
            public void onRenameClick(FileModel model) {
                // Not offered: the options dialog hides its rename row.
            }

            @Override
            public void onActionClick(FileModel model, int position) {
                Dialogs.showFileInfo(DetailActivity.this, model);
            }

            @Override
            public void onDeleteClick(FileModel model) {
                Dialogs.showConfirmDialog(DetailActivity.this, () -> {
                    // The row is removed only when the file was actually deleted; a failed delete
                    // leaves the list as it was, with no message.
                    if (new File(model.getPath()).delete()) {
                        adapter.removeItem(index);
                        // Shows the empty message once the last file is gone.
                        adapter.showMessage(getString(R.string.media_no_files), emptyLayout);
                    }
                });
            }

            @Override
            public void onCopyClick(FileModel model) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label is the file name and its text is the full path.
                clipboard.setPrimaryClip(ClipData.newPlainText(model.getName(), model.getPath()));
                ToastUtils.Toaster.show(getString(R.string.media_path_copied));
            }
        });
    }
}
