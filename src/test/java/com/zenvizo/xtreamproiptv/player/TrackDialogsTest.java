/*
 * Tests the player settings dialog and the track selection dialogs. A MediaPlayer shadow fixes
 * which tracks count as selected and the video size, and records the last selectTrack call. The
 * media extractor is given five track formats for one fake file, so the player view finds them
 * once it is prepared by hand. The group helper turns a RadioGroup into its labels joined by
 * spaces, with * before the checked one. The second test runs the same options dialog with and
 * without a selector and player.
 */
package com.zenvizo.xtreamproiptv.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import app.iptv.core.database.AppSettings;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.player.myplayer.widget.media.IJKPlayerVOD;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Config installs the Player shadow for every MediaPlayer created in these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrackDialogsTest.Player.class)
public class TrackDialogsTest {
    /** Tracks in use: 0 video, 2 audio, 3 subtitle; 1280x720. */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        /**
         * Holds the index from the last selectTrack call; -1 means none yet.
         */
        static int selected = -1;

        /**
         * Indexed by MediaPlayer.TrackInfo type: video (1) gives track 0, audio (2) track 2 and
         * subtitle (4) track 3. Unknown (0) and timed text (3) give -1, and any type above 4
         * throws ArrayIndexOutOfBoundsException.
         */
        @Implementation
        protected int getSelectedTrack(int type) {
            return new int[]{-1, 0, 2, -1, 3}[type];
        }

        @Implementation
        protected void selectTrack(int index) {
            selected = index;
        }

        @Implementation
        protected int getVideoWidth() {
            return 1280;
        }

        @Implementation
        protected int getVideoHeight() {
            return 720;
        }
    }

    /**
     * A plain activity is enough to host the dialogs.
     */
    private final Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void playerSettings() {
        String uri = "file:///m.mkv";
        DataSource ds = DataSource.toDataSource(uri);
        // Track indexes are 0 video, 1 English audio, 2 French audio, 3 Spanish subtitle and 4 an
        // undetermined-language subtitle. These are the indexes the shadow reports as selected.
        MediaFormat[] formats = {MediaFormat.createVideoFormat("video/avc", 1280, 720),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2),
                MediaFormat.createAudioFormat("audio/ac3", 48000, 6),
                MediaFormat.createSubtitleFormat("text/vtt", "spa"),
                MediaFormat.createSubtitleFormat("text/3gpp", "und")};
        formats[1].setString(MediaFormat.KEY_LANGUAGE, "eng");
        formats[2].setString(MediaFormat.KEY_LANGUAGE, "fra");
        for (MediaFormat f : formats) ShadowMediaExtractor.addTrack(ds, f, new byte[0]);
        AppSettings.INSTANCE.setSubtitleFontSize(20);
        IJKPlayerVOD view = new IJKPlayerVOD(a);
        view.setVideoPath(uri);
        // Calling onPrepared directly stands in for real preparation, so the view reads the tracks
        // at once.
        view.onPrepared(new MediaPlayer());

        TrackDialogsKt.showPlayerSettings(a, view);
        Dialog d = ShadowDialog.getLatestDialog();
        // Tracks with no language, or "und", are labelled by their 1-based position within their
        // own kind: the video is "Track 1" and the second subtitle "Track 2". Checked marks follow
        // the shadow's selected indexes 2 and 3.
        assertEquals("*Track 1", group(d, R.id.player_rg_video_tracks));
        assertEquals("eng *fra", group(d, R.id.player_rg_audio_tracks));
        assertEquals("*spa Track 2", group(d, R.id.player_rg_subtitle_tracks));
        assertEquals("1280 x 720", text(d, R.id.player_tv_resolution));
        assertEquals("fra", text(d, R.id.player_tv_language));
        assertEquals("spa", text(d, R.id.player_tv_subtitle_language));

        ((RadioGroup) d.findViewById(R.id.player_rg_audio_tracks)).getChildAt(0).performClick();
        // The first audio choice selects index 1, its position among all tracks and not within the
        // audio list. The language label updates to match.
        assertEquals(1, Player.selected);
        assertEquals("eng", text(d, R.id.player_tv_language));

        Spinner sp = d.findViewById(R.id.player_sp_subtitle_font_size);
        // The saved size 20 appears as position 6. Choosing position 10 saves 24 once idling lets
        // the spinner's selection listener run.
        assertEquals(6, sp.getSelectedItemPosition());
        sp.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, AppSettings.INSTANCE.getSubtitleFontSize());
    }

    @Test
    public void trackSelection() {
        // With a null selector and player, a tap on an option opens no alert dialog.
        TrackDialogsKt.showTrackSelection(a, null, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtPlaylists).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        DefaultTrackSelector selector = new DefaultTrackSelector(
                new MappingTrackSelector.MappedTrackInfo(new int[]{2, 1, 3, 1},
                new TrackGroupArray[]{new TrackGroupArray("720p", "1080p"), new TrackGroupArray("English"),
                        new TrackGroupArray("Spanish"), new TrackGroupArray()}));
        SimpleExoPlayer player = new SimpleExoPlayer(2, 1, 3, 1);
        // The same three option rows are reused: the first opens the audio list, the second video
        // and the third subtitles. Each list starts with None, and video adds Auto before its
        // formats.
        int[] ids = {R.id.txtPlaylists, R.id.txtEpgPrograms, R.id.txtSettings};
        String[] expected = {"Audio tracks: None English", "Video tracks: None Auto 720p 1080p",
                "Subtitles: None Spanish"};
        for (int i = 0; i < 3; i++) {
            TrackDialogsKt.showTrackSelection(a, selector, player);
            Dialog options = ShadowDialog.getLatestDialog();
            options.findViewById(ids[i]).performClick();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(alert.isShowing());
            // The alert's custom view is the radio group itself.
            RadioGroup g = (RadioGroup) shadowOf(alert).getView();
            // The check marks are stripped, so only the labels and title are compared.
            assertEquals(expected[i], shadowOf(alert).getTitle() + ": " + group(g).replace("*", ""));
            alert.dismiss();
        }
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String group(Dialog d, int id) {
        return group((RadioGroup) d.findViewById(id));
    }

    /** The choices, the checked one marked with *. */
    private static String group(RadioGroup g) {
        // For example, two buttons labelled eng and fra with the second checked give "eng *fra".
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < g.getChildCount(); i++) {
            RadioButton b = (RadioButton) g.getChildAt(i);
            s.append(i > 0 ? " " : "").append(b.isChecked() ? "*" : "").append(b.getText());
        }
        return s.toString();
    }
}
