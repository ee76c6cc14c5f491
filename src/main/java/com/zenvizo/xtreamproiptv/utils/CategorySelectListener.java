/*
 * Handles a tap on a playlist category in the chooser. It stamps the chosen category onto the
 * stream model and adds the stream to that playlist unless it is already there. It reports the
 * outcome with a toast, then closes the chooser and notifies the dismiss listener.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.app.Dialog;
import android.content.Context;

import app.adapters.PlaylistAdapter;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.models.CategoryModel;
import com.zenvizo.xtreamproiptv.models.StreamDataModel;

import app.iptv.core.database.CategoryStore;
import app.iptv.core.callbacks.DismissListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class CategorySelectListener implements PlaylistAdapter.PlaylistClickListener {
    final Dialog dialog;
    final Context context;
    final StreamDataModel model;
    final DismissListener listener;

    @Override
    public void onCategoryClick(@NotNull CategoryModel catModel) {
        Intrinsics.checkNotNullParameter(catModel, "catModel");
        // The model is updated before the membership check, so it keeps the chosen category's name
        // and id even when the stream is already in that playlist.
        this.model.setCategoryName(catModel.getCategoryName());
        this.model.setCategoryId(catModel.getCategoryId());
        boolean status = (new CategoryStore(this.context)).isStreamInCategory(this.model, catModel);
        if (!status) {
            ArrayList<StreamDataModel> streamDataModelArrayList = new ArrayList<StreamDataModel>();
            streamDataModelArrayList.add(this.model);
            long insert = CategoryStore.insertStreamsWithDefaults((
                    new CategoryStore(this.context)), streamDataModelArrayList, "playlist", false,
                    4, null);
            // A result of 0 or less shows no toast.
            if (insert > 0L) {
                ToastUtils.Toaster.showSuccess(this.context.getString(R.string.playlist_msg_added));
            }
        } else {
            ToastUtils.Toaster.showError(this.context.getString(R.string.playlist_msg_already_added));
        }

        // The dialog is dismissed and the callback runs on every path: added, already present or
        // failed to insert.
        Dialog currentDialog = this.dialog;
        if ((currentDialog) != null) {
            currentDialog.dismiss();
        }

        DismissListener callback = this.listener;
        if ((callback) != null) {
            callback.onDismiss();
        }

    }

    CategorySelectListener(Dialog dialog, Context context, StreamDataModel model, DismissListener listener) {
        this.dialog = dialog;
        this.context = context;
        this.model = model;
        this.listener = listener;
    }
}
