/*
 * Drives the playlist dialogs under Robolectric. The chooser lists the category store's playlist
 * categories of the stream's type, and the create dialog adds a new one. chooser() opens the
 * chooser with a callback that counts dismissals. latest() runs pending main-looper work before
 * fetching the newest dialog. openCreate() moves from the chooser to the create dialog. Each step
 * is checked by which dialog is showing, the latest toast text and the rows left in the database.
 */
package com.zenvizo.xtreamproiptv.utils;

import static com.zenvizo.xtreamproiptv.TestViews.laidOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.iptv.core.database.CategoryStore;
import app.iptv.core.database.DatabaseHelper;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.models.CategoryModel;
import com.zenvizo.xtreamproiptv.models.StreamDataModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaylistDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StreamDataModel stream = new StreamDataModel();
    /**
     * Counts calls of the dismiss callback given to the chooser; each test instance starts at 0,
     * so the first test expects 1, 2, then 3.
     */
    private int dismissed;

    private Dialog chooser() {
        PlaylistDialogs.INSTANCE.showPlaylistChooser(activity, stream, () -> dismissed++);
        return latest();
    }

    private static Dialog latest() {
        // Runs pending main-looper work first, so a dialog shown through a posted task is already
        // the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    // the chooser's rows as laid out
    private static RecyclerView rows(Dialog d) {
        return laidOut((RecyclerView) d.findViewById(R.id.playlist_rv_list));
    }

    @Test
    public void pickAddsStreamOnceAndCloseDismisses() {
        ArrayList<CategoryModel> cats = new ArrayList<>();
        for (String type : new String[]{"live", "movie"}) {
            CategoryModel c = new CategoryModel();
            c.setCategoryId("id-" + type);
            c.setCategoryName("List " + type);
            c.setCategoryType(type);
            cats.add(c);
        }
        // Two playlists, one live and one movie; with a live stream the chooser must list only the
        // live one, as the row count of 1 checks.
        new CategoryStore(activity).insertCategories(cats, "playlist_category", false);
        stream.setStreamType("live");
        stream.setUrl("http://127.0.0.1/live/1.ts");
        // The same pick twice: the first adds the stream and shows the added toast, the second
        // shows already-added, and each pick closes the chooser and fires the callback once.
        for (int i = 1; i <= 2; i++) {
            Dialog d = chooser();
            RecyclerView rv = rows(d);
            assertEquals(1, rv.getChildCount());
            assertEquals("List live", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
            rv.getChildAt(0).performClick();
            assertFalse(d.isShowing());
            assertEquals(i, dismissed);
            assertEquals(activity.getString(i == 1 ? R.string.playlist_msg_added : R.string.playlist_msg_already_added),
                    ShadowToast.getTextOfLatestToast());
        }
        // Exactly one row for this category and url must exist after both picks, so the second
        // pick wrote nothing.
        assertEquals(1, DatabaseUtils.queryNumEntries(DatabaseHelper.getInstance(activity).getReadableDatabase(),
                "playlist_streams", "category_id = 'id-live' AND url = ?", new String[]{stream.getUrl()}));
        Dialog d = chooser();
        d.findViewById(R.id.playlist_iv_close).performClick();
        assertFalse(d.isShowing());
        assertEquals(3, dismissed);
    }

    @Test
    public void createRefusesBlankAndExistingNamesAndCancelReturns() {
        stream.setStreamType("series");
        Dialog create = openCreate(chooser());
        EditText name = create.findViewById(R.id.playlist_et_name);
        // A whitespace-only name must set an error on the field and leave the create dialog open.
        name.setText("  ");
        create.findViewById(R.id.playlist_btn_create).performClick();
        assertEquals(activity.getString(R.string.playlist_msg_enter_name), String.valueOf(name.getError()));
        assertTrue(create.isShowing());
        create.findViewById(R.id.playlist_btn_cancel).performClick();
        assertFalse(create.isShowing());
        // After cancel, the newest dialog must be the chooser again, shown and holding the list.
        Dialog back = latest();
        assertTrue(back.isShowing() && back.findViewById(R.id.playlist_rv_list) != null);

        // The same name twice: the first creates it and returns to the chooser, whose first row
        // shows it trimmed to "Mix"; the second toasts the exists message and keeps the create
        // dialog open.
        for (int i = 0; i < 2; i++) {
            create = openCreate(latest());
            ((EditText) create.findViewById(R.id.playlist_et_name)).setText(" Mix ");
            create.findViewById(R.id.playlist_btn_create).performClick();
            Dialog now = latest();
            if (i == 0) {
                assertEquals(activity.getString(R.string.playlist_msg_created), ShadowToast.getTextOfLatestToast());
                assertFalse(create.isShowing());
                RecyclerView rv = rows(now);
                assertEquals("Mix", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
            } else {
                assertEquals(activity.getString(R.string.playlist_msg_exists), ShadowToast.getTextOfLatestToast());
                assertTrue(create.isShowing());
            }
        }
        // Only the first create stored a category, so exactly one series playlist exists.
        assertEquals(1, new CategoryStore(activity).getCategories("playlist_category", "series").size());
    }

    // clicks the chooser's "create" text; returns the create dialog
    private static Dialog openCreate(Dialog chooser) {
        chooser.findViewById(R.id.playlist_tv_create).performClick();
        // The chooser hides while the create dialog is up; assertNotSame makes sure latest() did
        // not hand back the chooser.
        assertFalse(chooser.isShowing());
        Dialog create = latest();
        assertNotSame(chooser, create);
        return create;
    }
}
