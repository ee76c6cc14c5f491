/*
 * Handles the chooser's close icon. It dismisses the chooser and then calls onDismiss on the
 * listener. Of the chooser actions shown here, this is the only one that calls the listener.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zenvizo.xtreamproiptv.models.StreamDataModel;

import app.iptv.core.callbacks.DismissListener;

/**
 * The chooser's close icon: closes the chooser and tells the listener, if any.
 */
final class ChooserCloseClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Context context;
    final StreamDataModel model;
    final DismissListener listener;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The listener may be null; the dialog is dismissed either way.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    ChooserCloseClickListener(Dialog dialog, Context context, StreamDataModel model, DismissListener listener) {
        this.dialog = dialog;
        this.context = context;
        this.model = model;
        this.listener = listener;
    }
}
