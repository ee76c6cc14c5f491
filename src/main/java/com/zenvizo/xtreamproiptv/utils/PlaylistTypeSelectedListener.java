/*
 * Turns spinner positions into a media-type string and writes it into a shared Ref.ObjectRef, so
 * whoever created that holder reads the latest choice when it needs it. Only onItemSelected
 * changes state. The dialog, context, model and dismiss listener passed in are kept as fields.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.zenvizo.xtreamproiptv.models.StreamDataModel;

import app.iptv.core.callbacks.DismissListener;

import kotlin.jvm.internal.Ref;

/**
 * Keeps the create dialog's type holder in step with the spinner: 0 movie, 1 series, 2 live.
 */
final class PlaylistTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final Dialog dialog;
    final Context context;
    /**
     * A mutable box shared with the creator of this listener; each write replaces element in
     * place, and the creator sees it without any callback.
     */
    final Ref.ObjectRef<String> typeHolder;
    final StreamDataModel model;
    final DismissListener listener;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A position outside 0 to 2 matches no case, so the held type keeps its earlier value.
        switch (position) {
            case 0:
                typeHolder.element = "movie";
                break;
            case 1:
                typeHolder.element = "series";
                break;
            case 2:
                typeHolder.element = "live";
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // The held type stays as it was.
    }

    /**
     * Package-private, so only code in this package can build the listener.
     */
    PlaylistTypeSelectedListener(Dialog dialog, Context context, Ref.ObjectRef<String> typeHolder, StreamDataModel model, DismissListener listener) {
        this.dialog = dialog;
        this.context = context;
        this.typeHolder = typeHolder;
        this.model = model;
        this.listener = listener;
    }
}
