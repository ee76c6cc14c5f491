/*
 * Tests the DialogUtils dialogs that validate input before closing, using U, Rec, dlg and click
 * from DialogUtilsTest through a static import. field, checked, vis and type all act on the most
 * recently shown dialog, so each must follow the show call for the dialog under test. Each test
 * first checks that bad input sets an error, keeps the dialog open and changes no stored state or
 * callback record. Then valid input must close the dialog, persist the result and append a
 * callback letter to r.
 */
package com.zenvizo.xtreamproiptv.utils;

import static com.zenvizo.xtreamproiptv.utils.DialogUtilsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.sun.net.httpserver.HttpServer;
import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.activities.TermsConditionActivity;
import com.zenvizo.xtreamproiptv.models.CategoryModel;
import com.zenvizo.xtreamproiptv.models.StreamDataModel;

import app.iptv.core.database.AppSettings;
import app.iptv.core.database.CategoryRepository;
import app.iptv.core.database.CategoryStore;
import app.iptv.core.database.SettingsStore;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsInputTest {
    final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit builds a new test instance per method, so each test starts with an empty record.
     */
    final Rec r = new Rec();

    static EditText field(int id) {
        return dlg().findViewById(id);
    }

    static boolean checked(int id) {
        return ((RadioButton) dlg().findViewById(id)).isChecked();
    }

    static int vis(int id) {
        return dlg().findViewById(id).getVisibility();
    }

    static void type(int id, String s) {
        field(id).setText(s);
    }

    /**
     * With no stored password the dialog asks for a password and a confirmation. Once one is
     * stored, a second dialog only checks the entry against it.
     */
    @Test
    public void parentalPasswordSetThenVerify() {
        CategoryRepository repo = new CategoryRepository(a);
        U.showParentalPasswordDialog(a, repo.getPassword(""), r);
        click(R.id.btnPositive);
        assertEquals("This field is required", field(R.id.edtPassword).getError().toString());
        type(R.id.edtPassword, "1234");
        type(R.id.edtConfirmPwd, "9999");
        click(R.id.btnPositive);
        assertEquals("Passwords do not match", field(R.id.edtConfirmPwd).getError().toString());
        assertTrue(dlg().isShowing());
        // Concatenating checks both at once: the stored password is still empty and no callback
        // fired, since "" + "" equals "".
        assertEquals("", repo.getPassword("") + r.s);
        type(R.id.edtConfirmPwd, "1234");
        assertFalse(click(R.id.btnPositive).isShowing());
        assertEquals("1234", repo.getPassword(""));
        assertEquals("y", r.s);

        U.showParentalPasswordDialog(a, repo.getPassword(""), r);
        // A hidden confirm field shows the dialog is now in verify mode.
        assertEquals(View.GONE, vis(R.id.edtConfirmPwd));
        type(R.id.edtPassword, "0000");
        click(R.id.btnPositive);
        assertEquals("Wrong password", field(R.id.edtPassword).getError().toString());
        assertTrue(dlg().isShowing());
        type(R.id.edtPassword, "1234");
        assertFalse(click(R.id.btnPositive).isShowing());
        // The second y shows a correct verification also calls onConfirm.
        assertEquals("yy", r.s);
    }

    /**
     * Serves 5000 zero bytes from a local HTTP server on a port picked by the system.
     */
    @Test
    public void recordValidatesThenRecordsLocalStream() throws Exception {
        byte[] body = new byte[5000];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/s", ex -> {
            // The declared length lets the client read exactly the body, and close ends the
            // exchange so the download finishes.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            StreamDataModel m = new StreamDataModel();
            // Recording still succeeding with this URL shows the surrounding spaces are tolerated.
            m.setUrl(" http://127.0.0.1:" + server.getAddress().getPort() + "/s ");
            U.showRecordDialog(a, m);
            click(R.id.btnPositive);
            assertEquals("Please enter a name", field(R.id.edtName).getError().toString());
            type(R.id.edtName, "rec");
            click(R.id.btnPositive);
            assertEquals("Please enter the duration in minutes", field(R.id.edtTime).getError().toString());
            assertTrue(dlg().isShowing());
            type(R.id.edtTime, "1");
            assertFalse(click(R.id.btnPositive).isShowing());
            // Polls up to 200 times at 50 ms, about ten seconds, idling the main looper so the
            // toast posted when recording ends can appear.
            for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            File f = new File(PathUtils.getRecordingPath(), "rec.ts");
            assertEquals("Recording saved to " + f.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
            // All 5000 bytes are saved even though the duration is one minute, because the server
            // ends the stream first.
            assertEquals(body.length, Files.readAllBytes(f.toPath()).length);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void renameRefusesEmptyThenSaves() {
        CategoryStore store = new CategoryStore(a);
        CategoryModel c = new CategoryModel();
        c.setCategoryId("7");
        c.setCategoryName("News");
        c.setCategoryType("live");
        ArrayList<CategoryModel> list = new ArrayList<>();
        list.add(c);
        // Stores the category so the rename can be checked against what the store returns.
        store.insertCategories(list, "live", false);
        U.showRenameDialog(a, c, r);
        type(R.id.edtName, "");
        click(R.id.btnPositive);
        assertEquals("This field is required", field(R.id.edtName).getError().toString());
        // An empty name leaves the stored name unchanged and fires no callback.
        assertEquals("News", store.getCategories("live", "live").get(0).getCategoryName());
        assertEquals("", r.s);
        U.showRenameDialog(a, c, r);
        type(R.id.edtName, "Sport");
        click(R.id.btnPositive);
        assertEquals("Sport", store.getCategories("live", "live").get(0).getCategoryName());
        assertEquals("u", r.s);
    }

    /**
     * Movie sorting hides the channel-order choices. The chosen order is saved per type, as "3"
     * for Z to A, and checked again when the dialog reopens. Live keeps its own default and shows
     * the channel choices.
     */
    @Test
    public void sortSavedPerTypeAndShownAgain() {
        U.showSortDialog(a, "movie", r);
        assertEquals(View.GONE, vis(R.id.rbChannelAsc));
        assertTrue(checked(R.id.rbDefault));
        click(R.id.rbZtoa);
        assertFalse(click(R.id.btnPositive).isShowing());
        assertEquals("3", SettingsStore.getSortOrder("movie"));
        assertEquals("u", r.s);
        U.showSortDialog(a, "movie", r);
        assertTrue(checked(R.id.rbZtoa));
        U.showSortDialog(a, "live", r);
        assertEquals(View.VISIBLE, vis(R.id.rbChannelDesc));
        assertTrue(checked(R.id.rbDefault));
    }

    /**
     * The dialog refuses to accept the terms while the box is unticked and shows a toast instead.
     * Tapping the terms text opens the terms activity, and ticking the box lets the positive
     * button accept.
     */
    @Test
    public void termsNeedTheBoxAndTextOpensTerms() {
        U.showTermsDialog(a);
        click(R.id.btnPositive);
        assertEquals("Please tick the box to accept the terms", ShadowToast.getTextOfLatestToast());
        assertTrue(dlg().isShowing());
        assertFalse(AppSettings.INSTANCE.isTermsAccepted());
        click(R.id.textTerms);
        assertEquals(TermsConditionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(R.id.checkBox);
        assertFalse(click(R.id.btnPositive).isShowing());
        assertTrue(AppSettings.INSTANCE.isTermsAccepted());
    }
}
