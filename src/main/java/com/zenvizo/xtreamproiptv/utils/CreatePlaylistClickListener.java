/*
 * Create-button handler for the new-playlist dialog. A name made only of characters at or below '
 * ' is rejected by flagging the input. Otherwise those characters are trimmed from both ends, and
 * the name, the shared type holder's current value and the stream model go to PlaylistDialogs to
 * be saved.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.models.StreamDataModel;

import app.iptv.core.callbacks.DismissListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class CreatePlaylistClickListener implements View.OnClickListener {
    final EditText nameInput;
    final Dialog dialog;
    final Context context;
    /**
     * PlaylistDialogs gives this same holder to the type spinner's listener; its element is read
     * as a String at click time.
     */
    final Ref.ObjectRef typeHolder;
    final StreamDataModel model;
    final DismissListener listener;

    @Override
    public final void onClick(View it) {
        EditText etCreatePlaylist = nameInput;
        Intrinsics.checkNotNullExpressionValue(etCreatePlaylist, "etCreatePlaylist");
        CharSequence input = etCreatePlaylist.getText().toString();
        boolean blank;
        // Characters at or below ' ' include space, tab, newline and other control characters, so
        // "  \t" counts as blank, and so does "".
        if (input.length() != 0) {
            blank = true;

            for (int index = 0, length = input.length(); index < length; index++) {
                char element = input.charAt(index);
                if (!(element <= ' ')) {
                    blank = false;
                    break;
                }
            }
        } else {
            blank = true;
        }

        if (blank) {
            etCreatePlaylist = nameInput;
            Intrinsics.checkNotNullExpressionValue(etCreatePlaylist, "etCreatePlaylist");
            // The dialog stays open and focus goes back to the field so the name can be retyped.
            etCreatePlaylist.setError(context.getString(R.string.playlist_msg_enter_name));
            nameInput.requestFocus();
            nameInput.requestFocusFromTouch();
        } else {
            // trim characters <= ' ' from both ends
            int startIndex = 0;
            int endIndex = input.length() - 1;
            boolean startFound = false;

            // Example: for "  ab " the loop ends with startIndex 2 and endIndex 3, so "ab" is
            // saved. The blank check above ensures at least one character is kept.
            while (startIndex <= endIndex) {
                int index = !startFound ? startIndex : endIndex;
                boolean match = input.charAt(index) <= ' ';

                if (!startFound) {
                    if (!match) {
                        startFound = true;
                    } else {
                        ++startIndex;
                    }
                } else {
                    if (!match) {
                        break;
                    }
                    --endIndex;
                }
            }

            PlaylistDialogs.savePlaylistCategory(PlaylistDialogs.INSTANCE, context, input.subSequence(startIndex, endIndex + 1).toString(), dialog, model, (String) typeHolder.element, listener);
        }

    }

    CreatePlaylistClickListener(EditText nameInput, Dialog dialog, Context context, Ref.ObjectRef typeHolder, StreamDataModel model, DismissListener listener) {
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.context = context;
        this.typeHolder = typeHolder;
        this.model = model;
        this.listener = listener;
    }
}
