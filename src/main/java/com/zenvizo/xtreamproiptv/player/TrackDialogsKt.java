/*
 * Opens the player's settings and track-selection dialogs. showPlayerSettings builds a full-screen
 * dialog, ties the subtitle font size spinner to AppSettings, and hands the audio, video and
 * subtitle radio groups and labels to the IJK video view to fill. showTrackSelection shows an
 * options menu, and each choice calls showTrackDialog. That method finds the ExoPlayer renderer
 * for audio, video or subtitles and opens the library's TrackSelectionView dialog for it. The
 * track path shows nothing unless there is a DefaultTrackSelector with current mapped track info.
 */
package com.zenvizo.xtreamproiptv.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.player.myplayer.widget.media.IJKPlayerVOD;
import com.zenvizo.xtreamproiptv.utils.ActionUtils;
import com.zenvizo.xtreamproiptv.utils.DialogUtils;

import app.iptv.core.database.AppSettings;
import app.iptv.core.callbacks.OptionCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrackDialogsKt {
    public static final void showPlayerSettings(@NotNull final Context context, @NotNull IJKPlayerVOD mVideoView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mVideoView, "mVideoView");
        final
        Dialog dialogEpg = new Dialog(context);

        Window window = dialogEpg.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();

            if (attributes != null) {
                // Set before the content is added, so the dialog opens and closes with the
                // DialogAnimation style.
                attributes.windowAnimations = R.style.DialogAnimation;
            }
        }
        // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
        dialogEpg.requestWindowFeature(1);
        dialogEpg.setContentView(R.layout.player_dialog_settings);
        Window window1 = dialogEpg.getWindow();
        if (dialogEpg.getWindow() != null) {
            // -1 is MATCH_PARENT for both width and height, which makes the dialog full screen.
            dialogEpg.getWindow().setLayout(-1, -1);
        }
        // The dialog is filled and shown only when it has a window.
        if (window1 != null) {
            RadioGroup _rbAudioTracks = (RadioGroup) dialogEpg.findViewById(R.id.player_rg_audio_tracks);
            RadioGroup _rbVideoTracks = (RadioGroup) dialogEpg.findViewById(R.id.player_rg_video_tracks);
            RadioGroup _rbSubTracks = (RadioGroup) dialogEpg.findViewById(R.id.player_rg_subtitle_tracks);
            TextView _tvLanguage = (TextView) dialogEpg.findViewById(R.id.player_tv_language);
            TextView _tvResolution = (TextView) dialogEpg.findViewById(R.id.player_tv_resolution);
            TextView _tvSubLang = (TextView) dialogEpg.findViewById(R.id.player_tv_subtitle_language);
            final Spinner _spSubFontSize = (Spinner) dialogEpg.findViewById(R.id.player_sp_subtitle_font_size);
            // A stored size of 18 selects position 4. Any exception thrown while setting up the
            // spinner is printed, and the dialog still opens.
            try {
                // spinner entries start at font size 14
                _spSubFontSize.setSelection(AppSettings.INSTANCE.getSubtitleFontSize() - 14);
                 Intrinsics.checkNotNullExpressionValue(_spSubFontSize, "subtitleFontSize");
                _spSubFontSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(@Nullable AdapterView<?> parent, @Nullable View view, int position, long id) {
                        AppSettings instance = AppSettings.INSTANCE;
                        Object selectedItem = null;

                        Spinner spinner = _spSubFontSize;

                        if (spinner != null) {
                            selectedItem = spinner.getSelectedItem();
                        }
                        // The selected item is turned into text and parsed. With no selection,
                        // selectedItem stays null and the string "null" is what gets parsed.
                        instance.setSubtitleFontSize(ActionUtils.parseInt(
                                String.valueOf(selectedItem)));
                        return;
                    }

                    @Override
                    public void onNothingSelected(@Nullable AdapterView<?> parent) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The video view fills the three radio groups and labels and also receives the dialog,
            // so track choices are handled there.
            mVideoView.setupTrackSettings(_rbVideoTracks, _rbAudioTracks
                    , _rbSubTracks, dialogEpg, _tvResolution, _tvLanguage, _tvSubLang);
            Window window2 = dialogEpg.getWindow();
            if (window2 != null) {
                // Makes the window background fully transparent (alpha 0).
                window2.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
            dialogEpg.show();
        }
        return;

    }

    public static final void showTrackSelection(@NotNull final Activity activity, @Nullable final DefaultTrackSelector trackSelector, @Nullable final SimpleExoPlayer rendererInfo) {
        Intrinsics.checkNotNullParameter(activity, "context");
        // Option 1 opens audio tracks, 2 video tracks and 3 subtitles; 0 and any other value do
        // nothing.
        DialogUtils.INSTANCE.showOptionsDialog(activity, new OptionCallback() {
            @Override
            public void onOptionSelected(int type) {
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        showTrackDialog(activity, activity.getString(R.string.audio_tracks),
                                "audio", trackSelector, rendererInfo);
                        break;
                    case 2:
                        showTrackDialog(activity, activity.getString(R.string.video_tracks),
                                "video", trackSelector, rendererInfo);
                        break;
                    case 3:
                        showTrackDialog(activity, activity.getString(R.string.subtitles_tracks),
                                "subtitle", trackSelector, rendererInfo);
                        break;
                }

            }
        });

    }

    /**
     * action must be "audio", "video" or "subtitle" to pick a renderer; any other string falls
     * back to renderer index 0.
     */
    public static final void showTrackDialog(@NotNull Activity context, @NotNull String trackTitle, @NotNull String action, @Nullable DefaultTrackSelector trackSelector, @Nullable SimpleExoPlayer rendererInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(trackTitle, "trackTitle");
        Intrinsics.checkNotNullParameter(action, "action");
        // Returns without a dialog when there is no selector or no mapped track info.
        if (trackSelector == null) {
            return;
        }
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }
        Intrinsics.checkNotNullExpressionValue(mappedTrackInfo, "trackSelector?.currentMappedTrackInfo ?: return");
        int rendererIndex = 0;
        int rendererCount = mappedTrackInfo.getRendererCount();
        // Only renderers with tracks are considered. Renderer types 1, 2 and 3 are
        // matched against "audio", "video" and "subtitle". The last match wins, and with no match
        // rendererIndex stays 0.
        for (int i = 0; i < rendererCount; i++) {
            // Example: three renderers of types 2, 1 and 3, all with tracks, and action "subtitle"
            // give rendererIndex 2.
            if (mappedTrackInfo.getTrackGroups(i).length != 0) {
                if (rendererInfo == null) {
                    // A null player throws a NullPointerException here as soon as any renderer has
                    // track groups.
                    Intrinsics.throwNpe();
                }
                if ((rendererInfo.getRendererType(i)) == 1) {
                    if (Intrinsics.areEqual(action, "audio")) {
                        rendererIndex = i;
                    }
                } else if ((rendererInfo.getRendererType(i)) == 2) {
                    if (Intrinsics.areEqual(action, "video")) {
                        rendererIndex = i;
                    }
                } else if ((rendererInfo.getRendererType(i)) == 3) {
                    if (Intrinsics.areEqual(action, "subtitle")) {
                        rendererIndex = i;
                    }
                }
            }
        }
        // The type is read for the chosen index, so a fallback to index 0 gives whatever type
        // renderer 0 has.
        int trackType = mappedTrackInfo.getRendererType(rendererIndex);
        // 2 = video, 1 = audio; adaptive audio only when there is no video track
        boolean allowAdaptiveSelections =
                trackType == 2
                        || (trackType == 1
                        && mappedTrackInfo.getTypeSupport(2)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS);
        // getDialog returns an AlertDialog paired with its TrackSelectionView. The view is set up
        // before the dialog is shown, so the disable option and the adaptive setting are in place
        // when it opens.
        Pair dialogPair =
                TrackSelectionView.getDialog(
                        context, trackTitle, trackSelector, rendererIndex);
        ((TrackSelectionView) dialogPair.second).setShowDisableOption(true);
        ((TrackSelectionView) dialogPair.second).setAllowAdaptiveSelections(allowAdaptiveSelections);
        ((AlertDialog) dialogPair.first).show();
    }


}
