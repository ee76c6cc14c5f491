/*
 * Dialog flow for adding a stream to a user playlist. showPlaylistChooser lists the playlist
 * categories fetched for the stream's type. A category tap goes to CategorySelectListener, the
 * create text to ChooserButtonClickListener and the close icon to ChooserCloseClickListener.
 * showCreatePlaylistDialog asks for a name and type. Its Create button goes through
 * CreatePlaylistClickListener to savePlaylistCategory, which inserts the category and, on success,
 * closes that dialog and reopens the chooser. Each step passes along the same stream model and
 * dismiss listener, and the class is used through its single INSTANCE.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PlaylistAdapter;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.models.CategoryModel;
import com.zenvizo.xtreamproiptv.models.StreamDataModel;

import app.iptv.core.database.CategoryStore;
import app.iptv.core.callbacks.DismissListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlaylistDialogs {

    public static final PlaylistDialogs INSTANCE;

    /**
     * Static entry point that takes the instance as a parameter, so other classes can reach the
     * private insertPlaylistCategory; openCreatePlaylistDialog does the same for
     * showCreatePlaylistDialog.
     */
    public static final void savePlaylistCategory(final PlaylistDialogs self, Context context, String catName, Dialog dialog, StreamDataModel streamDataModel, String type, DismissListener listener) {
        self.insertPlaylistCategory(context, catName, dialog, streamDataModel, type, listener);
    }

    public static final void openCreatePlaylistDialog(final PlaylistDialogs self, Context context, StreamDataModel streamDataModel, DismissListener listener) {
        self.showCreatePlaylistDialog(context, streamDataModel, listener);
    }

    private final void insertPlaylistCategory(final Context context, String catName, Dialog dialog, StreamDataModel streamDataModel, String type, DismissListener listener) {
        // An existing name shows an error and leaves the create dialog open for another try.
        if ((new CategoryStore(context)).categoryExists(catName)) {
            ToastUtils.Toaster.showError(context.getString(R.string.playlist_msg_exists));
        } else {
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setCategoryName(catName);
            categoryModel.setCategoryType(type);
            // The id comes from ActionUtils.generateId; the existence check above is given only
            // the name.
            categoryModel.setCategoryId(ActionUtils.generateId());
            ArrayList<CategoryModel> categoryList = new ArrayList<CategoryModel>();
            categoryList.add(categoryModel);
            // Stored under "playlist_category", the same key showPlaylistChooser reads with.
            long result = (new CategoryStore(context)).insertCategories(categoryList, "playlist_category", false);
            if (result > 0L) {
                ToastUtils.Toaster.showSuccess(context.getString(R.string.playlist_msg_created));
                dialog.dismiss();
                // Reopening the chooser with the same model and listener lets the user pick the
                // playlist just created.
                this.showPlaylistChooser(context, streamDataModel, listener);
            } else {
                ToastUtils.Toaster.showError(context.getString(R.string.some_thing_was_wrong));
            }
        }

    }

    private final void showCreatePlaylistDialog(Context context, StreamDataModel streamDataModel, DismissListener listener) {
        // The type is kept in an ObjectRef so the spinner, cancel and create listeners share one
        // mutable value; it starts as the stream's own type.
        Ref.ObjectRef type = new Ref.ObjectRef();
        type.element = streamDataModel.getStreamType();

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.playlist_dialog_create);
        if (dialog.getWindow() != null) {
            Button btnCreate = (Button) dialog.findViewById(R.id.playlist_btn_create);
            Button btnCancel = (Button) dialog.findViewById(R.id.playlist_btn_cancel);
            Spinner spinner = (Spinner) dialog.findViewById(R.id.playlist_spinner_type);
            // The order here must match the switch below: position 0 is movies, 1 is series and 2
            // is live.
            ArrayList arrayList = new ArrayList();
            arrayList.add(context.getString(R.string.playlist_type_movies));
            arrayList.add(context.getString(R.string.playlist_type_series));
            arrayList.add(context.getString(R.string.playlist_type_live));
            final ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, arrayList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            Intrinsics.checkNotNullExpressionValue(spinner, "spinner");
            spinner.setAdapter(arrayAdapter);
            // The null check keeps the string switch from throwing; a null or unrecognised type
            // leaves the spinner on its default first item.
            if (type.element != null) {
                switch (((String) type.element)) {
                    case "live": {
                        spinner.setSelection(2);
                        break;
                    }
                    case "movie": {
                        spinner.setSelection(0);
                        break;
                    }
                    case "series": {
                        spinner.setSelection(1);
                        break;
                    }

                }
            }

            spinner.setOnItemSelectedListener(new PlaylistTypeSelectedListener(dialog, context, type, streamDataModel, listener));
            btnCancel.setOnClickListener(new CancelCreatePlaylistClickListener(dialog, context, type, streamDataModel, listener));


            EditText etCreatePlaylist = (EditText) dialog.findViewById(R.id.playlist_et_name);

            btnCreate.setOnClickListener(new CreatePlaylistClickListener(etCreatePlaylist, dialog, context, type, streamDataModel, listener));
            Intrinsics.checkNotNullExpressionValue(btnCreate, "btnCreate");
            // Both buttons get the focus scaling and color styling of ButtonFocusListener.
            btnCreate.setOnFocusChangeListener(new ButtonFocusListener(btnCreate, context));
            Intrinsics.checkNotNullExpressionValue(btnCancel, "btnCancel");
            btnCancel.setOnFocusChangeListener(new ButtonFocusListener(btnCancel, context));

            Window window1 = dialog.getWindow();
            if (window1 != null) {
                Window window2 = window1;
                window2.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }

            dialog.show();

        }

        return;

    }

    public final void showPlaylistChooser(@NotNull Context context, @NotNull StreamDataModel streamDataModel, @Nullable DismissListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(streamDataModel, "model");
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // Set before the content is added, so the dialog opens and closes with
                // DialogAnimation.
                attributes.windowAnimations = R.style.DialogAnimation;
            }
        }

        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.playlist_dialog_chooser);
        if (dialog.getWindow() != null) {
            RecyclerView rvPlaylist = (RecyclerView) dialog.findViewById(R.id.playlist_rv_list);
            TextView tvCreate = (TextView) dialog.findViewById(R.id.playlist_tv_create);
            ImageView ivPopupClose = (ImageView) dialog.findViewById(R.id.playlist_iv_close);
            if ((rvPlaylist != null)) {
                RecyclerView recyclerView = rvPlaylist;
                // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
                recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
            }

            if ((tvCreate != null) ) {
                tvCreate.setOnClickListener(new ChooserButtonClickListener(dialog, context, streamDataModel, listener));
            }

            if ((ivPopupClose != null)) {
                ImageView imageView = ivPopupClose;
                imageView.setOnClickListener(new ChooserCloseClickListener(dialog, context, streamDataModel, listener));
            }


            // Categories are fetched with the "playlist_category" key and the stream's type.
            ArrayList<CategoryModel> modelArrayList = (new CategoryStore(context)).getCategories("playlist_category", streamDataModel.getStreamType());
            // The adapter is always created, but it is attached only when the RecyclerView exists.
            PlaylistAdapter adapter = new PlaylistAdapter(context, modelArrayList, new CategorySelectListener(dialog, context, streamDataModel, listener));
            if ((rvPlaylist) != null) {
                RecyclerView recyclerView = rvPlaylist;
                recyclerView.setAdapter(adapter);
            }

            Window window1 = dialog.getWindow();
            if ((window1) != null) {
                Window window2 = window1;
                window2.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }

            dialog.show();
        }

        return;

    }

    private PlaylistDialogs() {
    }

    static {
        // Eager static initialisation makes INSTANCE available as soon as the class loads.
        PlaylistDialogs instance = new PlaylistDialogs();
        INSTANCE = instance;
    }
}
