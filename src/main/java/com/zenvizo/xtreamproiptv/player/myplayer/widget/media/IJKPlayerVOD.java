package com.zenvizo.xtreamproiptv.player.myplayer.widget.media;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.IOException;

/**
 * VOD video view that plays through the platform's MediaPlayer. It keeps the player from the
 * prepared callback so the player settings dialog can list and switch the media's tracks.
 */
public class IJKPlayerVOD extends VideoView implements MediaPlayer.OnPreparedListener {
    private static final String TAG = "IJKPlayerVOD";

    private MediaPlayer mMediaPlayer;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private Uri mUri;

    public IJKPlayerVOD(Context context) {
        this(context, null);
    }

    public IJKPlayerVOD(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(this);
    }

    @Override
    public void setVideoPath(String path) {
        mUri = Uri.parse(path);
        super.setVideoPath(path);
    }

    @Override
    public void setVideoURI(Uri uri) {
        mUri = uri;
        super.setVideoURI(uri);
    }

    /** The listener is called after this view has kept the player. */
    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mMediaPlayer = mp;
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mp);
        }
    }

    /**
     * Lists the media's video, audio and subtitle tracks, read from the media with MediaExtractor,
     * whose track indices are the player's. The track in use is checked; checking another selects
     * it in the player. Shows the resolution and the languages of the audio and subtitle in use.
     * Does nothing before the media is prepared.
     */
    public void setupTrackSettings(RadioGroup videoTracks, RadioGroup audioTracks,
                                   RadioGroup subtitleTracks, Dialog dialog, TextView resolution,
                                   TextView language, TextView subtitleLanguage) {
        if (mMediaPlayer == null || mUri == null) {
            return;
        }
        resolution.setText(mMediaPlayer.getVideoWidth() + " x " + mMediaPlayer.getVideoHeight());
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(getContext(), mUri, null);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                String trackLanguage = format.containsKey(MediaFormat.KEY_LANGUAGE)
                        ? format.getString(MediaFormat.KEY_LANGUAGE) : null;
                if (mime.startsWith("video/")) {
                    addTrack(videoTracks, i, MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO,
                            trackLanguage, null);
                } else if (mime.startsWith("audio/")) {
                    addTrack(audioTracks, i, MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO,
                            trackLanguage, language);
                } else if (mime.startsWith("text/") || mime.equals("application/x-subrip")) {
                    // 3GPP text is the player's timed text; other text tracks are subtitles.
                    int type = mime.equals("text/3gpp")
                            ? MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
                            : MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE;
                    addTrack(subtitleTracks, i, type, trackLanguage, subtitleLanguage);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Reading the tracks of " + mUri, e);
        } finally {
            extractor.release();
        }
    }

    private void addTrack(RadioGroup group, final int trackIndex, int trackType,
                          String trackLanguage, final TextView languageView) {
        RadioButton button = new RadioButton(group.getContext());
        // The group reads the id of a checked button when it is added, so it needs one first.
        button.setId(View.generateViewId());
        button.setText(trackLanguage != null && !"und".equals(trackLanguage)
                ? trackLanguage : "Track " + (group.getChildCount() + 1));
        boolean inUse = mMediaPlayer.getSelectedTrack(trackType) == trackIndex;
        button.setChecked(inUse);
        if (inUse && languageView != null) {
            languageView.setText(button.getText());
        }
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mMediaPlayer.selectTrack(trackIndex);
                    if (languageView != null) {
                        languageView.setText(buttonView.getText());
                    }
                }
            }
        });
        group.addView(button);
    }
}
