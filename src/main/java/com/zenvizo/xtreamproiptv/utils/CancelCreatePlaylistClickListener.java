/*
 * Handles cancel in the create-playlist dialog. It dismisses that dialog and reopens the playlist
 * chooser with the same stream and listener, so cancelling returns the user to the chooser rather
 * than ending the flow. All fields are set once by the constructor.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zenvizo.xtreamproiptv.models.StreamDataModel;

import app.iptv.core.callbacks.DismissListener;

import kotlin.jvm.internal.Ref;

/**
 * Closes the create dialog and reopens the chooser with the same stream and listener.
 */
final class CancelCreatePlaylistClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Context context;
    final Ref.ObjectRef<String> typeHolder;
    final StreamDataModel model;
    final DismissListener listener;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The same listener is handed on, so closing the reopened chooser still reaches the
        // original caller.
        PlaylistDialogs.INSTANCE.showPlaylistChooser(context, model, listener);
    }

    CancelCreatePlaylistClickListener(Dialog dialog, Context context, Ref.ObjectRef<String> typeHolder, StreamDataModel model, DismissListener listener) {
        this.dialog = dialog;
        this.context = context;
        this.typeHolder = typeHolder;
        this.model = model;
        this.listener = listener;
    }
}
