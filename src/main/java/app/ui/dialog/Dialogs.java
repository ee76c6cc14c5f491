/*
 * Builds and shows the media screens' modal dialogs: a delete confirmation, file and folder detail
 * panels, a file options menu, a confirm-and-run prompt, a resume-or-start-over choice and a sort
 * picker. Every method follows the same sequence. It creates a Dialog, sets the window animation,
 * drops the title bar, inflates a layout and blocks dismissal by outside taps. It then wires the
 * views, makes the window background transparent and calls show(). Choices go back through the
 * callback passed in, except that the confirm-and-run prompt calls ActionUtils itself. The class
 * keeps no state, and each call builds a fresh dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.ndplayer.models.FileModel;
import com.zenvizo.xtreamproiptv.ndplayer.models.FolderModel;
import com.zenvizo.xtreamproiptv.utils.ActionUtils;
import com.zenvizo.xtreamproiptv.utils.ButtonFocusListener;
import com.zenvizo.xtreamproiptv.utils.ScaleFocusListener;

import app.iptv.core.player.callbacks.AlertCallback;
import app.iptv.core.player.callbacks.FileOptionCallback;
import app.iptv.core.player.callbacks.OptionSelectListener;
import app.iptv.core.player.callbacks.SortCallback;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only static methods and no fields, so nothing carries over from one dialog to the next.
 */
public final class Dialogs {
    /**
     * Shows a two-button prompt whose positive button is relabelled with the delete string. Only
     * that button calls alertCallback.onConfirm; the negative button just closes. A null context
     * makes the call a silent no-op, so the caller gets neither a dialog nor a callback.
     */
    public static final void showConfirmDialog(@Nullable Context context, @NotNull AlertCallback alertCallback) {
        // The Kotlin Intrinsics check throws at once for a null callback, and it runs before the
        // context check, so a null callback fails even when the context is null.
        Intrinsics.checkNotNullParameter(alertCallback, "alertBoxCallBack");
        if (context == null) {
            return;
        }
        
        Dialog dialog = new Dialog(context);
        // Attributes are read only when the dialog already has a window. The returned attributes
        // object is changed directly, before show() is called.
        WindowManager.LayoutParams layoutParams = null;
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        
        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.DialogAnimation;
        }
        
        // Feature 1 is Window.FEATURE_NO_TITLE. Android requires it to be requested before
        // setContentView, which is why it comes ahead of the layout inflation.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.media_dialog_confirm);
        // Outside taps don't dismiss, so closing goes through the dialog's own controls;
        // setCancelable is never called, so back still cancels.
        dialog.setCanceledOnTouchOutside(false);
        Window firstWindow = dialog.getWindow();
        
        // Views are wired and the dialog shown only when a window exists. With no window the
        // method ends and nothing appears.
        if (firstWindow != null) {
            Button positiveButton = (Button) dialog.findViewById(R.id.btn_positive);
            Button negativeButton = (Button) dialog.findViewById(R.id.btn_negative);
            Intrinsics.checkNotNullExpressionValue(positiveButton, "btnPositive");
            // The shared confirm layout is reused, and only the positive label changes here.
            positiveButton.setText(context.getString(R.string.media_delete));
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // The callback runs before dismiss(), so onConfirm executes while this dialog is still
            // showing.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    alertCallback.onConfirm();
                    dialog.dismiss();
                }
            });
            
            Button btnPositive = positiveButton;
            btnPositive.setOnFocusChangeListener(new ButtonFocusListener(btnPositive, context));
            
            Button btnNegative = negativeButton;
            Intrinsics.checkNotNullExpressionValue(btnNegative, "btnNegative");
            btnNegative.setOnFocusChangeListener(new ButtonFocusListener(btnNegative, context));
            Window firstWindow2 = dialog.getWindow();
            if (firstWindow2 != null) {
                // ColorDrawable(0) is fully transparent, so the layout's own background shows
                // instead of the default dialog frame.
                firstWindow2.setBackgroundDrawable(new ColorDrawable(0));
            }
            dialog.show();
        }
    }

    /**
     * Shows a file's name, path, size, modified time and duration, plus resolution, artist, album
     * and genre rows that appear only when the file's media metadata has them. The whole build
     * runs inside a try block. Any exception, such as setDataSource failing on an unreadable path,
     * is printed, and the dialog is then never shown.
     */
    public static final void showFileInfo(@Nullable Context context, @NotNull FileModel fileModel) {
        Intrinsics.checkNotNullParameter(fileModel, "model");

        if (context == null) {
            return;
        }

        try {
            WindowManager.LayoutParams layoutParams = null;
            Dialog dialog = new Dialog(context);
            Window window = dialog.getWindow();
            if (window != null) {
                layoutParams = window.getAttributes();
            }
            if (layoutParams != null) {
                layoutParams.windowAnimations = R.style.DialogAnimation;
            }
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.media_dialog_file_info);
            dialog.setCanceledOnTouchOutside(false);
            Window firstWindow = dialog.getWindow();

            if (firstWindow != null) {
                TextView tvFolderName = (TextView) dialog.findViewById(R.id.tv_folder_name);
                TextView tvPath = (TextView) dialog.findViewById(R.id.tv_path);
                TextView tvSize = (TextView) dialog.findViewById(R.id.tv_size);
                TextView tvFolderTime = (TextView) dialog.findViewById(R.id.tv_folder_time);
                TextView tvResolution = (TextView) dialog.findViewById(R.id.tv_resolution);
                TextView tvArtist = (TextView) dialog.findViewById(R.id.tv_artist);
                TextView tvAlbum = (TextView) dialog.findViewById(R.id.tv_album);
                TextView tvGenre = (TextView) dialog.findViewById(R.id.tv_genre);
                LinearLayout llResolution = (LinearLayout) dialog.findViewById(R.id.ll_resolution);
                LinearLayout llArtist = (LinearLayout) dialog.findViewById(R.id.ll_artist);
                LinearLayout llAlbum = (LinearLayout) dialog.findViewById(R.id.ll_album);
                LinearLayout llGenre = (LinearLayout) dialog.findViewById(R.id.ll_genre);
                TextView tvDuration = (TextView) dialog.findViewById(R.id.tv_duration);
                Button btnClose = (Button) dialog.findViewById(R.id.btn_close);
                Intrinsics.checkNotNullExpressionValue(tvPath, "tvPath");
                // Path, name and size come straight from the model; the size is displayed exactly
                // as the model returns it.
                tvPath.setText(fileModel.getPath());

                Intrinsics.checkNotNullExpressionValue(tvFolderName, "tvFolderName");
                tvFolderName.setText(fileModel.getName());

                Intrinsics.checkNotNullExpressionValue(tvSize, "tvSize");
                tvSize.setText(fileModel.getSize());

                Intrinsics.checkNotNullExpressionValue(tvFolderTime, "tvFolderTime");
                // The modified time is derived from the path by FileSizeFormatter rather than read
                // from the model.
                tvFolderTime.setText(FileSizeFormatter.INSTANCE.formatLastModified(fileModel.getPath()));

                // Metadata is read synchronously on the calling thread from the file at the
                // model's path. All five keys are extracted before release(), because a released
                // retriever can no longer be queried.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

                mediaMetadataRetriever.setDataSource(fileModel.getPath());
                // Dimensions come back as strings, for example "1920" and "1080", or as null when
                // the file has no video track data.
                String videoHeight = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String videoWidth = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

                CharSequence artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);

                CharSequence album = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);

                CharSequence genre = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
                mediaMetadataRetriever.release();
                // Artist, album and genre follow one pattern. A null or empty value leaves
                // visibility at 8 (View.GONE), so the row takes no space. Otherwise the text is
                // set and visibility becomes 0 (View.VISIBLE).
                boolean hasArtist = true;
                if (artist == null || artist.length() == 0) {
                    hasArtist = false;
                }
                int artistVisibility = 8;
                if (hasArtist) {
                    Intrinsics.checkNotNullExpressionValue(tvArtist, "tvArtist");
                    tvArtist.setText(artist);
                    Intrinsics.checkNotNullExpressionValue(llArtist, "llArtist");
                    artistVisibility = 0;
                } else {
                    Intrinsics.checkNotNullExpressionValue(llArtist, "llArtist");
                }
                llArtist.setVisibility(artistVisibility);
                boolean hasAlbum = true;
                if (album == null || album.length() == 0) {
                    hasAlbum = false;
                }
                int albumVisibility = 8;
                if (hasAlbum) {
                    Intrinsics.checkNotNullExpressionValue(tvAlbum, "tvAlbum");
                    tvAlbum.setText(album);
                    Intrinsics.checkNotNullExpressionValue(llAlbum, "llAlbum");
                    albumVisibility = 0;
                } else {
                    Intrinsics.checkNotNullExpressionValue(llAlbum, "llAlbum");
                }
                llAlbum.setVisibility(albumVisibility);
                boolean hasGenre = true;
                if (genre == null || genre.length() == 0) {
                    hasGenre = false;
                }
                int genreVisibility = 8;
                if (hasGenre) {
                    Intrinsics.checkNotNullExpressionValue(tvGenre, "tvGenre");
                    tvGenre.setText(genre);
                    Intrinsics.checkNotNullExpressionValue(llGenre, "llGenre");
                    genreVisibility = 0;
                } else {
                    Intrinsics.checkNotNullExpressionValue(llGenre, "llGenre");
                }
                llGenre.setVisibility(genreVisibility);
                boolean hasWidth = true;
                if (videoWidth == null || videoWidth.length() == 0) {
                    hasWidth = false;
                }
                boolean hasHeight = true;
                if (videoHeight == null || videoHeight.length() == 0) {
                    hasHeight = false;
                }

                int resolutionVisibility = 8;
                // Resolution needs both dimensions. With width "1280" and height "720" the row
                // reads 1280x720, while a file missing either value keeps the row hidden.
                if (hasWidth && hasHeight) {
                    Intrinsics.checkNotNullExpressionValue(tvResolution, "tvResolution");
                    tvResolution.setText(videoWidth + "x" + videoHeight);

                    Intrinsics.checkNotNullExpressionValue(llResolution, "llResolution");
                    resolutionVisibility = 0;
                } else {
                    Intrinsics.checkNotNullExpressionValue(llResolution, "llResolution");
                }

                llResolution.setVisibility(resolutionVisibility);
                Intrinsics.checkNotNullExpressionValue(tvDuration, "tvDuration");
                // Duration comes from the model, not from the retriever, and is formatted by
                // FileSizeFormatter.
                tvDuration.setText(FileSizeFormatter.INSTANCE.formatDuration(fileModel.getDuration()));

                // The close button is the only control wired here; it dismisses without notifying
                // anyone.
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                Window firstWindow2 = dialog.getWindow();
                if (firstWindow2 != null) {
                    firstWindow2.setBackgroundDrawable(new ColorDrawable(0));
                }
                dialog.show();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Shows a folder's name, path, media count, total size and modified time. Like showFileInfo,
     * it prints any exception and then shows nothing.
     */
    public static final void showFolderInfo(@Nullable Context context, @NotNull FolderModel folderModel) {
        Intrinsics.checkNotNullParameter(folderModel, "model");
        if (context == null) {
            return;
        }

        try {
            WindowManager.LayoutParams layoutParams = null;

            Dialog dialog = new Dialog(context);
            Window window = dialog.getWindow();
            if (window != null) {
                layoutParams = window.getAttributes();
            }

            if (layoutParams != null) {
                layoutParams.windowAnimations = R.style.DialogAnimation;
            }

            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.media_dialog_folder_info);
            dialog.setCanceledOnTouchOutside(false);

            Window firstWindow = dialog.getWindow();

            if (firstWindow != null) {
                TextView tvFolderName = (TextView) dialog.findViewById(R.id.tv_folder_name);
                TextView tvPath = (TextView) dialog.findViewById(R.id.tv_path);

                TextView tvSize = (TextView) dialog.findViewById(R.id.tv_size);

                TextView tvCount = (TextView) dialog.findViewById(R.id.tv_count);
                TextView tvFolderTime = (TextView) dialog.findViewById(R.id.tv_folder_time);
                Button btnClose = (Button) dialog.findViewById(R.id.btn_close);
                Intrinsics.checkNotNullExpressionValue(tvPath, "tvPath");
                tvPath.setText(folderModel.getPath());


                Intrinsics.checkNotNullExpressionValue(tvFolderName, "tvFolderName");
                tvFolderName.setText(folderModel.getName());


                Intrinsics.checkNotNullExpressionValue(tvCount, "tvCount");
                // The count is concatenated as is, so a count of 1 reads "1 Media files".
                tvCount.setText(folderModel.getMediaCount() + " Media files");

                // The size is computed from the File at open time rather than taken from the
                // model. This runs on the calling thread before show().
                long folderSize = FileSizeFormatter.INSTANCE.getFolderSize(new File(folderModel.getPath()));

                Intrinsics.checkNotNullExpressionValue(tvSize, "tvSize");
                // Shows both the formatted size and the exact byte count. For 2048 bytes the text
                // is the formatter's output followed by " (2048 bytes)".
                tvSize.setText(FileSizeFormatter.INSTANCE.formatSize(folderSize) + " (" + folderSize + " bytes)");

                Intrinsics.checkNotNullExpressionValue(tvFolderTime, "tvFolderTime");
                tvFolderTime.setText(FileSizeFormatter.INSTANCE.formatLastModified(folderModel.getPath()));

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                Window firstWindow2 = dialog.getWindow();
                if (firstWindow2 != null) {
                    firstWindow2.setBackgroundDrawable(new ColorDrawable(0));
                }

                dialog.show();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Shows an options menu for one file, whose row clicks go to FileOptionCallback with the
     * model. The position argument is forwarded only to onActionClick. A null context returns
     * without showing anything.
     */
    public static final void showFileOptions(@Nullable Context context, @NotNull FileModel fileModel, int position, @NotNull FileOptionCallback fileOptionCallback) {
        Intrinsics.checkNotNullParameter(fileModel, "model");
        Intrinsics.checkNotNullParameter(fileOptionCallback, "fileOptionCallBack");

        if (context == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = null;

        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams = window.getAttributes();
        }

        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.DialogAnimation;
        }

        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.media_dialog_file_options);
        dialog.setCanceledOnTouchOutside(false);

        Window firstWindow = dialog.getWindow();
        if (firstWindow != null) {
            ImageView ivCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);

            LinearLayout llRename = (LinearLayout) dialog.findViewById(R.id.ll_rename);

            Intrinsics.checkNotNullExpressionValue(llRename, "llRename");
            // The rename row is hidden, so although a listener is attached below, users can't
            // reach onRenameClick from this menu.
            llRename.setVisibility(View.GONE);

            LinearLayout llAction = (LinearLayout) dialog.findViewById(R.id.ll_action);
            LinearLayout llDelete = (LinearLayout) dialog.findViewById(R.id.ll_delete);
            LinearLayout llCopy = (LinearLayout) dialog.findViewById(R.id.ll_copy);

            // The cancel icon only closes the menu, and no callback fires.
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Unlike the other rows, rename calls back first and dismisses afterwards.
            llRename.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    fileOptionCallback.onRenameClick(fileModel);
                    dialog.dismiss();
                }
            });

            // Action, delete and copy dismiss first and then call back, so each callback runs with
            // this menu already dismissed.
            llAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    dialog.dismiss();
                    fileOptionCallback.onActionClick(fileModel, position);
                }
            });

            llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    dialog.dismiss();
                    fileOptionCallback.onDeleteClick(fileModel);
                }
            });

            llCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    dialog.dismiss();
                    fileOptionCallback.onCopyClick(fileModel);
                }
            });

            ImageView cancelImage = ivCancel;
            Intrinsics.checkNotNullExpressionValue(cancelImage, "ivCancel");
            // Scales the cancel icon by 1.2 when it gains focus; it is the only focus listener
            // attached in this menu.
            cancelImage.setOnFocusChangeListener(new ScaleFocusListener(cancelImage, 1.2f));

            Window firstWindow2 = dialog.getWindow();
            if (firstWindow2 != null) {
                firstWindow2.setBackgroundDrawable(new ColorDrawable(0));
            }

            dialog.show();
        }
    }


    /**
     * Shows a two-button prompt with the positive button relabelled to the logout string, and
     * confirming hands off to ActionUtils.runConfirmedAction. Unlike the other methods, the
     * context here must be non-null: the Intrinsics check throws instead of returning quietly.
     */
    public static final void showConfirmAction(@NotNull final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WindowManager.LayoutParams layoutParams = null;

        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams = window.getAttributes();
        }

        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.DialogAnimation;
        }

        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.media_dialog_confirm_action);
        dialog.setCanceledOnTouchOutside(false);

       Window firstWindow = dialog.getWindow();
        if (firstWindow != null) {
           Button positiveButton = (Button) dialog.findViewById(R.id.btn_positive);
            if (positiveButton != null) {
                positiveButton.setText(context.getString(R.string.media_logout));
            }

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The action runs before the dialog is dismissed, with the context and the
                    // remaining arguments passed exactly as written.
                    ActionUtils.runConfirmedAction(context, null, 2, null);
                    dialog.dismiss();
                }
            });

          Button negativeButton = (Button) dialog.findViewById(R.id.btn_negative);
            // The negative button closes the prompt without running anything.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    dialog.dismiss();
                }
            });

           Button btnPositive = positiveButton;
            btnPositive.setOnFocusChangeListener(new ButtonFocusListener(btnPositive, context));

            Button btnNegative = negativeButton;
            Intrinsics.checkNotNullExpressionValue(btnNegative, "btnNegative");
            btnNegative.setOnFocusChangeListener(new ButtonFocusListener(btnNegative, context));

            // Transparent background, as in the other dialogs.
            Window firstWindow2 = dialog.getWindow();
            if (firstWindow2 != null) {
                firstWindow2.setBackgroundDrawable(new ColorDrawable(0));
            }

            dialog.show();
        }
    }

    /**
     * Asks whether to resume or start over on the named video and reports the choice as an integer
     * to OptionSelectListener. A null context returns without any callback. Each control reports
     * exactly once, before the dismissal; cancelling with back closes the dialog without any
     * report.
     */
    public static final void showResumeDialog(@Nullable Context context, @NotNull String name, @NotNull OptionSelectListener optionSelectListener) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(optionSelectListener, "callBack");

        if (context == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = null;

        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams = window.getAttributes();
        }

        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.DialogAnimation;
        }

        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.media_dialog_resume);
        dialog.setCanceledOnTouchOutside(false);
        Window firstWindow = dialog.getWindow();
        if (firstWindow != null) {
            // The layout's shared button ids are reused and relabelled: the positive button
            // becomes start over and the negative button becomes resume.
            Button btnStartOver = (Button) dialog.findViewById(R.id.btn_positive);
            Intrinsics.checkNotNullExpressionValue(btnStartOver, "btnStartOver");
            btnStartOver.setText(context.getString(R.string.media_start_over));

            Button btnResume = (Button) dialog.findViewById(R.id.btn_negative);
            Intrinsics.checkNotNullExpressionValue(btnResume, "btnResume");
            btnResume.setText(context.getString(R.string.media_resume));

            TextView tvVideoName = (TextView) dialog.findViewById(R.id.tv_video_name);
            ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
            Intrinsics.checkNotNullExpressionValue(tvVideoName, "tvVideoName");

            // The name is shown as given; the Intrinsics check above rejects only a null name.
            tvVideoName.setText(name);
            // Selected option: 1 = start over, 2 = resume, 3 = closed.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    optionSelectListener.onOptionSelected(3);
                    dialog.dismiss();
                }
            });

            btnResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    optionSelectListener.onOptionSelected(2);
                    dialog.dismiss();
                }
            });

            btnStartOver.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    optionSelectListener.onOptionSelected(1);
                    dialog.dismiss();
                }
            });

            // Focus listeners go on the two buttons only; the close icon gets none.
            btnStartOver.setOnFocusChangeListener(new ButtonFocusListener(btnStartOver, context));

            btnResume.setOnFocusChangeListener(new ButtonFocusListener(btnResume, context));

            Window firstWindow2 = dialog.getWindow();
            if (firstWindow2 != null) {
                firstWindow2.setBackgroundDrawable(new ColorDrawable(0));
            }

            dialog.show();
        }
    }

    /**
     * Lets the user pick a sort order with currentSort preselected. The choice is reported only
     * when apply is pressed; cancel and back report nothing.
     */
    public static final void showSortDialog(@Nullable Context context, int currentSort, @NotNull SortCallback sortingCallBack) {
        Intrinsics.checkNotNullParameter(sortingCallBack, "sortingCallBack");

        if (context == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = null;

        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.DialogAnimation;
        }
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.media_dialog_sort);
        dialog.setCanceledOnTouchOutside(false);
        Window firstWindow = dialog.getWindow();
        if (firstWindow != null) {
            final RadioGroup sortGroup = (RadioGroup) dialog.findViewById(R.id.rg_radiogroup);

            Button btnPositive = (Button) dialog.findViewById(R.id.btn_positive);
            Intrinsics.checkNotNullExpressionValue(btnPositive, "btnPositive");
            btnPositive.setText(context.getString(R.string.media_apply));
            Button btnCancel = (Button) dialog.findViewById(R.id.btn_negative);

            RadioButton rbDefault = (RadioButton) dialog.findViewById(R.id.rb_default);

            RadioButton rbAtoz = (RadioButton) dialog.findViewById(R.id.rb_atoz);

            RadioButton rbZtoa = (RadioButton) dialog.findViewById(R.id.rb_ztoa);

            RadioButton rbHidden = (RadioButton) dialog.findViewById(R.id.rb_hidden);
            // The layout's fourth option is null-checked and hidden, so only three choices can be
            // picked.
            if (rbHidden != null) {
                rbHidden.setVisibility(View.GONE);
            }

            // Sort order: 0 = default, 1 = A to Z, 2 = Z to A.
            if (currentSort != 1) {
                // Any value other than 1 or 2, such as -1 or 5, falls through to checking the
                // default button.
                if (currentSort != 2) {
                    Intrinsics.checkNotNullExpressionValue(rbDefault, "rbDefault");
                    rbDefault.setChecked(true);
                } else {
                    Intrinsics.checkNotNullExpressionValue(rbZtoa, "rbZtoa");
                    rbZtoa.setChecked(true);
                }
            } else {
                Intrinsics.checkNotNullExpressionValue(rbAtoz, "rbAtoz");
                rbAtoz.setChecked(true);
            }
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    dialog.dismiss();
                }
            });

            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intrinsics.checkNotNullExpressionValue(sortGroup, "rgRadiogroup");

                    // The result is read from the group at apply time, not from currentSort. With
                    // nothing checked, getCheckedRadioButtonId returns -1 and the else branch
                    // reports 0.
                    int checkedId = sortGroup.getCheckedRadioButtonId();
                    if (checkedId == R.id.rb_atoz) {
                        sortingCallBack.onSortSelected(1);
                    } else if (checkedId == R.id.rb_ztoa) {
                        sortingCallBack.onSortSelected(2);
                    } else {
                        sortingCallBack.onSortSelected(0);
                    }
                    dialog.dismiss();
                }
            });
            // Both buttons get focus listeners; the radio buttons get none.
            btnPositive.setOnFocusChangeListener(new ButtonFocusListener(btnPositive, context));

            Intrinsics.checkNotNullExpressionValue(btnCancel, "btnCanel");
            btnCancel.setOnFocusChangeListener(new ButtonFocusListener(btnCancel, context));
            Window firstWindow2 = dialog.getWindow();
            if (firstWindow2 != null) {
                firstWindow2.setBackgroundDrawable(new ColorDrawable(0));
            }
            dialog.show();
        }
    }
}
