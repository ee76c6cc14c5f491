/*
 * Handles the chooser's create button. It dismisses the chooser and opens the create dialog
 * through PlaylistDialogs, passing the stream and listener along. The listener is not called here;
 * the flow continues in the create dialog.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zenvizo.xtreamproiptv.models.StreamDataModel;

import app.iptv.core.callbacks.DismissListener;

/**
 * The chooser's "Create playlist" button: closes the chooser and opens the create dialog.
 */
final class ChooserButtonClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Context context;
    final StreamDataModel model;
    final DismissListener listener;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Passes the PlaylistDialogs instance itself as the first argument, followed by the
        // context, stream and listener.
        PlaylistDialogs.openCreatePlaylistDialog(PlaylistDialogs.INSTANCE, context, model, listener);
    }

    ChooserButtonClickListener(Dialog dialog, Context context, StreamDataModel model, DismissListener listener) {
        this.dialog = dialog;
        this.context = context;
        this.model = model;
        this.listener = listener;
    }
}
