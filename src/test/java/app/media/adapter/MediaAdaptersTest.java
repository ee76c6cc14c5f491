/*
 * Robolectric tests of the media browser: the file list in DetailActivity and the FolderAdapter
 * list. They cover filtering by media type, sort order and highlight colour taken from the
 * media_prefs preferences, size and duration text, tap debounce, the player launch, long-press
 * dialogs, the empty-folder message, grid mode and placeholder art. Helpers write preferences,
 * create sized files in a temporary folder, launch DetailActivity with folder extras, and poll the
 * main looper until a view appears.
 */
package app.media.adapter;

import static com.zenvizo.xtreamproiptv.TestViews.laidOut;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.media.MediaMetadataRetriever;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.ndplayer.activities.DetailActivity;
import com.zenvizo.xtreamproiptv.ndplayer.models.FolderModel;
import com.zenvizo.xtreamproiptv.ndplayer.player.FilePlayerActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MediaAdaptersTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Tests call commit so values are written before the activity or adapter reads them.
     */
    static SharedPreferences.Editor prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("media_prefs", 0).edit();
    }

    /**
     * Writes a file of the given length made of zero bytes, so its size text is predictable.
     */
    static File file(File dir, String name, int bytes) throws Exception {
        return Files.write(new File(dir, name).toPath(), new byte[bytes]).toFile();
    }

    /**
     * Passes the media type, path and name as the extras DetailActivity reads.
     */
    static DetailActivity detail(String type, File dir) throws Exception {
        Intent i = new Intent().putExtra("type", type).putExtra("folder_path", dir.getPath())
                .putExtra("folder_name", dir.getName());
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, i).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the tap debounce
        return a;
    }

    /** showMessage posts from a worker thread: wait up to 5 s for the layout to show. */
    public static int shown(View v) throws InterruptedException {
        // 50 tries at 100 ms each gives 5 s; the last visibility is returned, so a failing
        // assertion shows the actual value.
        for (int n = 0; n < 50 && v.getVisibility() != View.VISIBLE; n++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        return v.getVisibility();
    }

    static TextView tv(View v, int id) {
        return v.findViewById(id);
    }

    static String txt(View v, int id) {
        return tv(v, id).getText().toString();
    }

    @Test
    public void folderFilesSortedHighlightedTapPlaysLongPressOffersOptions() throws Exception {
        // notes.txt matches no video type, so only the two .mp4 files become rows.
        File dir = tmp.newFolder("Movies");
        File a = file(dir, "a.mp4", 2048);
        file(dir, "B.mp4", 10);
        file(dir, "notes.txt", 5);
        // With file sort order 2 the expected order is B.mp4 then a.mp4, and a.mp4 is marked as
        // the highlighted video.
        prefs().putInt("file_sort_order", 2).putString("video_highlight", a.getPath()).commit();
        // A 61000 ms duration shows as 01:01: 61 s is one minute and one second.
        ShadowMediaMetadataRetriever.addMetadata(a.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "61000");
        DetailActivity act = detail("type_video", dir);
        RecyclerView rv = laidOut(act.findViewById(R.id.media_rv_files));
        assertEquals(2, rv.getChildCount());
        View rowA = rv.getChildAt(1);
        assertEquals("B.mp4", txt(rv.getChildAt(0), R.id.tv_name));
        assertEquals("a.mp4", txt(rowA, R.id.tv_name));
        int focus = act.getColor(R.color.focus_text);
        assertEquals(focus, tv(rowA, R.id.tv_name).getCurrentTextColor());
        assertNotEquals(focus, tv(rv.getChildAt(0), R.id.tv_name).getCurrentTextColor());
        // 2048 bytes divided by 1024 gives 2.0 KB.
        assertEquals("2.0 KB", txt(rowA, R.id.tv_size));
        assertEquals(View.VISIBLE, tv(rowA, R.id.tv_duration).getVisibility());
        assertEquals("01:01", txt(rowA, R.id.tv_duration));

        // The first tap starts FilePlayerActivity; a second tap 500 ms later starts nothing, as it
        // falls inside the tap debounce.
        rowA.performClick();
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(FilePlayerActivity.class.getName(), play.getComponent().getClassName());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        rowA.performClick();
        assertNull(shadowOf(act).getNextStartedActivity());
        // Builds the player from the captured intent to check that the tapped file's path reaches
        // its VideoView.
        ViewGroup content = Robolectric.buildActivity(FilePlayerActivity.class, play).setup().get()
                .findViewById(android.R.id.content);
        assertEquals(a.getPath(), shadowOf((VideoView) content.getChildAt(0)).getVideoPath());

        // A long press opens the file options dialog, which includes the delete entry.
        rowA.performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete));
    }

    @Test
    public void typeFilterEmptyMessageAudioHighlightAndGrid() throws Exception {
        File dir = tmp.newFolder("Music");
        File song = file(dir, "song.mp3", 0);
        file(dir, "notes.txt", 1);
        prefs().putString("audio_highlight", song.getPath()).putBoolean("grid_mode", true).commit();
        // With type_video, neither song.mp3 nor notes.txt matches, so the empty layout and its
        // message appear once the worker thread posts them.
        LinearLayout empty = detail("type_video", dir).findViewById(R.id.media_ll_empty);
        assertEquals(View.VISIBLE, shown(empty));
        assertEquals("No media files in this folder", ((TextView) empty.getChildAt(0)).getText().toString());

        // Under type_audio only song.mp3 is listed, and grid_mode true switches the list to a
        // GridLayoutManager.
        DetailActivity audio = detail("type_audio", dir);
        RecyclerView rv = laidOut(audio.findViewById(R.id.media_rv_files));
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, rv.getChildCount());
        assertEquals(audio.getColor(R.color.focus_text), tv(rv.getChildAt(0), R.id.tv_name).getCurrentTextColor());
        // A zero-byte file shows an empty size text.
        assertEquals("", txt(rv.getChildAt(0), R.id.tv_size));

        // a recycled holder that showed another row's art, bound to a song without art
        RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(0));
        ImageView thumb = h.itemView.findViewById(R.id.iv_video_image);
        // A stale bitmap stands in for art left by a recycled row; rebinding must replace it with
        // the placeholder.
        thumb.setImageBitmap(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
        rv.getAdapter().bindViewHolder(h, 0);
        assertEquals(R.drawable.media_placeholder, shadowOf(thumb.getDrawable()).getCreatedFromResId());
    }

    /**
     * Every fixture folder is of type type_video, whatever list type the adapter is given.
     */
    static FolderModel folder(String name, String path, int count) {
        FolderModel f = new FolderModel();
        f.setName(name);
        f.setPath(path);
        f.setType("type_video");
        f.setMediaCount(count);
        return f;
    }

    /**
     * The list is copied into a new ArrayList, so the adapter gets its own mutable list; idling 2
     * s moves past the tap debounce before any click.
     */
    RecyclerView folders(Activity act, String type, FolderModel... list) {
        RecyclerView rv = new RecyclerView(act);
        rv.setLayoutManager(new LinearLayoutManager(act));
        rv.setAdapter(new FolderAdapter(act, new ArrayList<>(java.util.Arrays.asList(list)), type));
        act.setContentView(rv);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return laidOut(rv);
    }

    @Test
    public void folderRowsSortedHighlightedCountedTapOpensFilesLongPressInfo() throws Exception {
        // Folder sort order 1 should list Alpha before beta; beta is the highlighted video folder.
        prefs().putInt("folder_sort_order", 1).putString("folder_highlight_video", "beta").commit();
        File dir = tmp.newFolder("beta");
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // Only beta points at a real directory, and it is the row that gets tapped.
        RecyclerView rv = folders(act, "type_video", folder("beta", dir.getPath(), 3), folder("Alpha", "/none", 1));
        View beta = rv.getChildAt(1);
        assertEquals("Alpha", txt(rv.getChildAt(0), R.id.tv_folder_name));
        // The count text comes from the media count: 3 gives 3 Items.
        assertEquals("3 Items", txt(beta, R.id.tv_total_item));
        int focus = act.getColor(R.color.focus_text);
        assertEquals(focus, tv(beta, R.id.tv_folder_name).getCurrentTextColor());
        assertNotEquals(focus, tv(rv.getChildAt(0), R.id.tv_folder_name).getCurrentTextColor());

        // Tapping a folder opens DetailActivity with the same type, path and name extras that
        // detail() builds.
        beta.performClick();
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("type_video", i.getStringExtra("type"));
        assertEquals(dir.getPath(), i.getStringExtra("folder_path"));
        assertEquals("beta", i.getStringExtra("folder_name"));

        // A long press shows a folder info dialog headed with the folder name.
        beta.performLongClick();
        assertEquals("beta", txt(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_folder_name));
    }

    @Test
    public void folderGridDescendingOtherHighlightAndDebounce() throws Exception {
        // Sort order 2 puts beta first. A non-video list reads its highlight from
        // folder_highlight_other, so Alpha, now second, is highlighted.
        prefs().putInt("folder_sort_order", 2).putInt("folder_view_type", 1)
                .putString("folder_highlight_other", "Alpha").commit();
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = folders(act, "type_audio", folder("Alpha", "/a", 1), folder("beta", "/b", 2));
        assertEquals("beta", txt(rv.getChildAt(0), R.id.tv_folder_name));
        assertEquals(act.getColor(R.color.focus_text), tv(rv.getChildAt(1), R.id.tv_folder_name).getCurrentTextColor());
        // Two back-to-back taps start only one activity because of the debounce.
        rv.getChildAt(0).performClick();
        rv.getChildAt(0).performClick();
        assertNotNull(shadowOf(act).getNextStartedActivity());
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
