/*
 * Robolectric tests of the Dialogs helpers: the confirm dialog, the confirm action that clears
 * session settings and opens MultiUserActivity, resume choices, sort preselection, file and folder
 * info, and the file options dialog inside DetailActivity. The latest, click and text helpers
 * always act on the most recently shown dialog, so each step must follow the dialog call it
 * checks.
 */
package app.ui.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import app.main.core.data.SessionSettings;
import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.activities.MultiUserActivity;
import com.zenvizo.xtreamproiptv.ndplayer.activities.DetailActivity;
import com.zenvizo.xtreamproiptv.ndplayer.models.FileModel;
import com.zenvizo.xtreamproiptv.ndplayer.models.FolderModel;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * ShadowDialog keeps the last dialog created, which is the one each helper inspects.
     */
    static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(int id) {
        latest().findViewById(id).performClick();
    }

    static String text(int id) {
        return ((TextView) latest().findViewById(id)).getText().toString();
    }

    @Test
    public void confirmConfirmActionAndResumeButtons() {
        // A one-element array serves as a counter the lambdas can change.
        int[] confirmed = {0};
        Dialogs.showConfirmDialog(act, () -> confirmed[0]++);
        // The negative button dismisses the dialog without running the action, so the count
        // reaches only 1 after the later positive click.
        click(R.id.btn_negative);
        assertFalse(latest().isShowing());
        Dialogs.showConfirmDialog(act, () -> confirmed[0]++);
        click(R.id.btn_positive);
        assertEquals(1, confirmed[0]);
        assertFalse(latest().isShowing());

        // Confirming the action clears both stored values to null and starts MultiUserActivity.
        SessionSettings.Companion.setUrl("http://h");
        SessionSettings.Companion.setUserName("u");
        Dialogs.showConfirmAction(act);
        click(R.id.btn_positive);
        assertNull(SessionSettings.Companion.getUrl());
        assertNull(SessionSettings.Companion.getUserName());
        assertEquals(MultiUserActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        List<Integer> picks = new ArrayList<>();
        // The positive, negative and close controls report 1, 2 and 3 in that order.
        for (int id : new int[] {R.id.btn_positive, R.id.btn_negative, R.id.iv_close}) {
            Dialogs.showResumeDialog(act, "Film", picks::add);
            assertEquals("Film", text(R.id.tv_video_name));
            click(id);
        }
        assertEquals(Arrays.asList(1, 2, 3), picks);
    }

    @Test
    public void sortDialogPreselectsAndReturnsChoice() {
        int[] chosen = {-1};
        // Each case gives the current sort value, the radio button expected checked, and the value
        // reported on confirm; the unknown value 7 falls back to the default button and reports 0.
        int[][] cases = {{1, R.id.rb_atoz, 1}, {2, R.id.rb_ztoa, 2}, {7, R.id.rb_default, 0}};
        for (int[] c : cases) {
            Dialogs.showSortDialog(act, c[0], s -> chosen[0] = s);
            assertTrue(((RadioButton) latest().findViewById(c[1])).isChecked());
            click(R.id.btn_positive);
            assertEquals(c[2], chosen[0]);
        }
    }

    @Test
    public void fileInfoFolderInfoAndMissingPath() throws Exception {
        File f = Files.write(tmp.newFile("clip.mp4").toPath(), new byte[3]).toFile();
        FileModel m = new FileModel();
        m.setPath(f.getPath());
        m.setName("clip.mp4");
        m.setSize("3 B");
        // Stored as milliseconds; 61000 shows as 01:01.
        m.setDuration("61000");
        // These three registered values appear below as the artist and as the width x height
        // resolution.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), 2, "Band");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), 18, "1920");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), 19, "1080");
        Dialogs.showFileInfo(act, m);
        Dialog info = latest();
        assertEquals("clip.mp4", text(R.id.tv_folder_name));
        assertEquals(f.getPath(), text(R.id.tv_path));
        assertEquals("3 B", text(R.id.tv_size));
        assertEquals("01:01", text(R.id.tv_duration));
        assertEquals("1920x1080", text(R.id.tv_resolution));
        assertEquals("Band", text(R.id.tv_artist));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_artist).getVisibility());
        // No album value was registered, so the album row stays hidden.
        assertEquals(View.GONE, info.findViewById(R.id.ll_album).getVisibility());

        // For a missing file whose metadata read throws, no new dialog is shown, so the earlier
        // info dialog is still the latest.
        m.setPath(new File(tmp.getRoot(), "gone.mp4").getPath());
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(m.getPath()), new IllegalArgumentException());
        Dialogs.showFileInfo(act, m);
        assertSame(info, latest());

        FolderModel folder = new FolderModel();
        folder.setPath(tmp.getRoot().getPath());
        folder.setMediaCount(2);
        // The folder holds only clip.mp4, since gone.mp4 was never created, so the size reads 3 B
        // (3 bytes); the count text comes from the media count 2.
        Dialogs.showFolderInfo(act, folder);
        assertEquals("2 Media files", text(R.id.tv_count));
        assertEquals("3 B (3 bytes)", text(R.id.tv_size));
        click(R.id.btn_close);
        assertFalse(latest().isShowing());
    }

    @Test
    public void fileOptionsInfoCopyAndDeleteInDetailActivity() throws Exception {
        File dir = tmp.newFolder("Clips");
        File f = Files.write(new File(dir, "v.mp4").toPath(), new byte[3]).toFile();
        Intent i = new Intent().putExtra("type", "type_video").putExtra("folder_path", dir.getPath());
        DetailActivity da = Robolectric.buildActivity(DetailActivity.class, i).setup().get();
        // Lets the main looper run queued work so the file row is bound before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = da.findViewById(R.id.media_rv_files);
        View row = rv.getChildAt(0);

        // Each option first needs a long press to reopen the options dialog; the action entry
        // opens the file's info dialog.
        row.performLongClick();
        click(R.id.ll_action);
        assertEquals("v.mp4", text(R.id.tv_folder_name));
        row.performLongClick();
        // Copy puts the file path on the clipboard.
        click(R.id.ll_copy);
        ClipboardManager cm = da.getSystemService(ClipboardManager.class);
        assertEquals(f.getPath(), cm.getPrimaryClip().getItemAt(0).getText().toString());

        row.performLongClick();
        // Delete asks for confirmation; confirming removes the file, empties the adapter and shows
        // the empty layout.
        click(R.id.ll_delete);
        click(R.id.btn_positive);
        assertFalse(f.exists());
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, app.media.adapter.MediaAdaptersTest.shown(da.findViewById(R.id.media_ll_empty)));
    }
}
