/*
 * Exercises the profile list screen against rows inserted directly into the profiles table, with
 * the session preset to the first profile. The layout helper idles the main looper and forces one
 * layout pass so the RecyclerView binds its rows, and returns how many are bound. row and
 * assertRow then read a bound row's username label, URL label and icon resource. The tests click,
 * long-click and use popup menus on rows, then check the session settings, the table contents and
 * the rebound rows.
 */
package com.zenvizo.xtreamproiptv.activities;

import static com.zenvizo.xtreamproiptv.TestViews.laidOut;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvizo.xtreamproiptv.R;

import app.iptv.core.database.AppSettings;
import app.iptv.core.database.DatabaseHelper;
import app.main.core.data.SessionSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class MultiUserActivityTest {
    /**
     * Built fresh in setup for each test, after that test's profiles and session values are in
     * place.
     */
    private MultiUserActivity activity;
    private RecyclerView rv;

    /**
     * Inserts two profiles and copies the first one's url, user name, password and type into the
     * session, so the activity starts with that profile as the current login.
     */
    @Before
    public void start() {
        add("alice", "a1", "http://a", "http://a/m3u", "xtream code m3u");
        add("bob", "b1", "http://b", "http://b/m3u", "m3u");
        SessionSettings.Companion.setUrl("http://a");
        SessionSettings.Companion.setUserName("alice");
        SessionSettings.Companion.setPassword("a1");
        AppSettings.INSTANCE.setLoginType("xtream code m3u");
        activity = Robolectric.buildActivity(MultiUserActivity.class).setup().get();
        rv = activity.findViewById(R.id.profiles_rv_users);
    }

    @Test
    public void listsSelectsAndEdits() {
        // setup binds nothing by itself; the first layout call is what gives the two rows.
        assertEquals(2, layout());
        assertRow(0, "alice", "Server URL: http://a", 0x7f080221);
        assertRow(1, "bob", "Server URL: http://b", 0x7f080226);

        // A click on a row's foreground copies that profile's url, user name, password and type
        // into the session.
        row(1).findViewById(R.id.rlForeground).performClick();
        assertEquals("http://b", SessionSettings.Companion.getUrl());
        assertEquals("bob", SessionSettings.Companion.getUserName());
        assertEquals("b1", SessionSettings.Companion.getPassword());
        assertEquals("m3u", AppSettings.INSTANCE.getLoginType());
        // Rows only show the new state after another idle and layout pass.
        layout();
        // With the login type now "m3u", both rows switch from the "Server URL:" label and url
        // column to the "M3U URL:" label and m3u_url column.
        assertRow(0, "alice", "M3U URL: http://a/m3u", 0x7f08021e);
        assertRow(1, "bob", "M3U URL: http://b/m3u", 0x7f080227);

        // The first row's next arrow switches the session back, and the rows return to server
        // URLs.
        row(0).findViewById(R.id.iv_next).performClick();
        assertEquals("alice", SessionSettings.Companion.getUserName());
        layout();
        assertRow(0, "alice", "Server URL: http://a", 0x7f080221);

        // Only the username is edited in the dialog, so the password still being b1 afterwards
        // shows that the save keeps the other stored fields.
        row(1).findViewById(R.id.ivEdit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.profiles_et_username)).setText("carol");
        d.findViewById(R.id.profiles_btn_save).performClick();
        assertFalse(d.isShowing());
        assertEquals(1, count("user_name = 'carol' AND password = 'b1'"));
        layout();
        assertRow(1, "carol", "Server URL: http://b", 0x7f080226);
    }

    /**
     * The third profile is inserted after the activity has loaded. It can only show up in the list
     * once a delete makes the list read the table again.
     */
    @Test
    public void deletesByIconAndMenu() {
        add("dave", "d1", "http://d", "http://d/m3u", "m3u");
        layout();
        row(0).findViewById(R.id.delete_icon).performClick();
        // Two rows remain after deleting one of three, which shows the list was reloaded from the
        // table, including the late insert.
        assertEquals(2, layout());
        assertEquals(0, count("user_name = 'alice'"));
        assertRow(0, "bob", "Server URL: http://b", 0x7f080226);

        // A true result means the long click was handled; it opens the popup menu read next.
        assertTrue(row(0).findViewById(R.id.rlForeground).performLongClick());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Menu item 1 deletes. The where clause "1" is true for every row, so the count covers the
        // whole table.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        assertEquals(1, layout());
        assertEquals(1, count("1"));
        assertRow(0, "dave", "Server URL: http://d", 0x7f080226);

        // A long click on the row view itself also opens the menu. Item 2 opens the edit dialog
        // filled with the profile and deletes nothing, so one row remains.
        row(0).performLongClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("dave", ((EditText) d.findViewById(R.id.profiles_et_username)).getText().toString());
        assertEquals(1, layout());
    }

    private static void add(String user, String pass, String url, String m3u, String type) {
        ContentValues v = new ContentValues();
        v.put("user_name", user);
        v.put("password", pass);
        v.put("url", url);
        v.put("m3u_url", m3u);
        v.put("type", type);
        db().insert("profiles", null, v);
    }

    /**
     * Uses the same database helper instance the app uses, so inserts here are visible to the
     * activity.
     */
    private static android.database.sqlite.SQLiteDatabase db() {
        return DatabaseHelper.getInstance(com.zenvizo.xtreamproiptv.App.getContext()).getWritableDatabase();
    }

    private static long count(String where) {
        return android.database.DatabaseUtils.queryNumEntries(db(), "profiles", where);
    }

    /**
     * Idling first lets posted list updates land before laidOut measures the list at 1080x1920.
     * The result counts only rows bound within that area.
     */
    private int layout() {
        shadowOf(Looper.getMainLooper()).idle();
        return laidOut(rv).getChildCount();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that has not been bound, so a layout
     * call must come first.
     */
    private View row(int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The icon is compared by the resource id its drawable was created from, through the
     * Robolectric shadow.
     */
    private void assertRow(int i, String user, String url, int icon) {
        View r = row(i);
        assertEquals("Username: " + user, ((TextView) r.findViewById(R.id.tvUsername)).getText().toString());
        assertEquals(url, ((TextView) r.findViewById(R.id.tvURL)).getText().toString());
        assertEquals(icon, shadowOf(((ImageView) r.findViewById(R.id.profileImage)).getDrawable()).getCreatedFromResId());
    }
}
