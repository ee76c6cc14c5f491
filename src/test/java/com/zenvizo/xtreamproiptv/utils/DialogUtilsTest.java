/*
 * Tests the simpler DialogUtils dialogs and holds the helpers that DialogUtilsInputTest imports:
 * U, Rec, dlg, click, text and rows. Every helper works on the dialog that Robolectric last
 * recorded as shown, so it acts on whatever the latest show call opened. Each test shows a dialog,
 * clicks through it and then checks the callback record in Rec, whether the dialog closed, which
 * activity was started or what session values remain.
 */
package com.zenvizo.xtreamproiptv.utils;

import static com.zenvizo.xtreamproiptv.TestViews.laidOut;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.activities.MultiUserActivity;
import com.zenvizo.xtreamproiptv.activities.SeriesDetailActivity;
import com.zenvizo.xtreamproiptv.models.CategoryModel;
import com.zenvizo.xtreamproiptv.models.ListItemModel;

import app.adapters.CategoryAdapter;
import app.iptv.core.callbacks.CategoryCallback;
import app.iptv.core.callbacks.ConfirmCallback;
import app.iptv.core.callbacks.OptionCallback;
import app.main.core.data.SessionSettings;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    /**
     * DialogUtils is a singleton reached through its INSTANCE field.
     */
    static final DialogUtils U = DialogUtils.INSTANCE;
    final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    final Rec r = new Rec();

    /** Records every callback as a letter (or the option number / category name). */
    static class Rec implements ConfirmCallback, CategoryCallback, OptionCallback, CategoryAdapter.CategoryClickListener {
        /**
         * Letters are appended in call order, so "yn" means a confirm followed by a cancel. Option
         * numbers are appended as digits with no separator.
         */
        String s = "";
        public void onConfirm() { s += "y"; }
        public void onCancel() { s += "n"; }
        public void onUpdated() { s += "u"; }
        public void onOptionSelected(int i) { s += i; }
        public void onCategoryClick(CategoryModel m) { s += m.getCategoryName(); }
    }

    static Dialog dlg() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the dialog that was clicked, not the latest one after the click, so isShowing checks
     * that dialog even if the click opened another.
     */
    static Dialog click(int id) {
        Dialog d = dlg();
        d.findViewById(id).performClick();
        return d;
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The list dialog's rows, after a layout pass. */
    static RecyclerView rows() {
        // laidOut runs one layout pass so the list creates its row views; before that,
        // getChildCount returns 0.
        return laidOut((RecyclerView) dlg().findViewById(R.id.rvCategory));
    }

    @Test
    public void appPackageCheckFailsWithoutKey() {
        assertFalse(U.checkAppPackage());
    }

    @Test
    public void categoryChooserReportsTapAndCloses() {
        ArrayList<CategoryModel> list = new ArrayList<>();
        for (String n : new String[]{"News", "Sport"}) {
            CategoryModel m = new CategoryModel();
            m.setCategoryName(n);
            list.add(m);
        }
        // The third argument is null; the tap is reported through r.
        U.showCategoryDialog(a, list, null, r);
        RecyclerView rv = rows();
        assertEquals(2, rv.getChildCount());
        // Tapping the second row reports its category name and closes the chooser.
        rv.getChildAt(1).findViewById(R.id.rlOuter).performClick();
        assertEquals("Sport", r.s);
        assertFalse(dlg().isShowing());
    }

    @Test
    public void confirmCallsYesOrNo() {
        U.showConfirmDialog(a, "Delete", "Sure?", r);
        assertEquals("Delete", text(dlg(), R.id.tv_title));
        assertEquals("Sure?", text(dlg(), R.id.tv_description));
        assertFalse(click(R.id.btnYes).isShowing());
        // Null title and description are accepted without error.
        U.showConfirmDialog(a, null, null, r);
        assertFalse(click(R.id.btnNo).isShowing());
        assertEquals("yn", r.s);
    }

    @Test
    public void listShowsItems() {
        ListItemModel one = new ListItemModel(), two = new ListItemModel();
        one.setTitle("First");
        two.setTitle("Second");
        U.showListDialog(a, Arrays.asList(one, two));
        RecyclerView rv = rows();
        assertEquals(2, rv.getChildCount());
        assertEquals("Second", ((TextView) rv.getChildAt(1).findViewById(R.id.playlist_text)).getText().toString());
    }

    @Test
    public void seasonPickedIsShownAndDialogCloses() {
        // The picked season is written into the season label of this activity, so a plain activity
        // would not do.
        SeriesDetailActivity s = Robolectric.buildActivity(SeriesDetailActivity.class).setup().get();
        DialogUtils.INSTANCE.showStringListDialog(s, new ArrayList<>(Arrays.asList("Season 1", "Season 2")), null);
        rows().getChildAt(1).performClick();
        assertEquals("Season 2", ((TextView) s.findViewById(R.id.playlist_tv_season)).getText().toString());
        assertFalse(dlg().isShowing());
    }

    @Test
    public void exitNoOnlyCloses() {
        // Pressing No only dismisses the dialog; the activity is not finishing.
        U.showExitDialog(a);
        assertFalse(click(R.id.btnNegative).isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void yesOpensProfiles() {
        U.showYesNoDialog(a);
        assertFalse(click(R.id.btnYes).isShowing());
        assertEquals(MultiUserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void criticalAlertLogsOut() {
        // The session is filled first so the logout can be seen as all three values becoming null.
        SessionSettings.Companion.setUrl("http://127.0.0.1:1");
        SessionSettings.Companion.setUserName("user");
        SessionSettings.Companion.setPassword("pw");
        U.showAlertDialog(a);
        assertEquals("I understand", text(dlg(), R.id.btnYes));
        assertFalse(click(R.id.btnYes).isShowing());
        assertNull(SessionSettings.Companion.getUrl());
        assertNull(SessionSettings.Companion.getUserName());
        assertNull(SessionSettings.Companion.getPassword());
        assertEquals(MultiUserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quickOptionsReportTheirNumbers() {
        // Each click closes its dialog, so a fresh one is shown each time. The three options
        // report 1, 2 and 3, which give "123".
        for (int id : new int[]{R.id.txtPlaylists, R.id.txtEpgPrograms, R.id.txtSettings}) {
            U.showOptionsDialog(a, r);
            assertFalse(click(id).isShowing());
        }
        assertEquals("123", r.s);
    }

    @Test
    public void categoryMessagePerTypeAndCallbacks() {
        // Each type's message must contain its word, and an unknown type falls back to a generic
        // error.
        String[][] cases = {{"live", "Live TV"}, {"movie_category", "movie"}, {"series", "series"}, {"x", "Something went wrong"}};
        for (String[] c : cases) {
            U.showCategoryMessageDialog(a, c[0], r);
            assertTrue(c[0], text(dlg(), R.id.tv_description).contains(c[1]));
        }
        // This Yes lands on the last dialog shown in the loop, the unknown-type one, and records
        // y.
        click(R.id.btnYes);
        U.showCategoryMessageDialog(a, "live", r);
        assertFalse(click(R.id.btnNo).isShowing());
        assertEquals("yn", r.s);
    }

    @Test
    public void contactCopiesEmail() {
        // The positive button copies a contact address to the clipboard and closes the dialog.
        U.showSkypeContactDialog(a);
        assertFalse(click(R.id.btnPositive).isShowing());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("helpdesk@mail.example", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
