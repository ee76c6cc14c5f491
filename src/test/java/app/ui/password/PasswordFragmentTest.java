/*
 * Checks the change-password fragment on a bare activity after a stored password of "1234" has
 * been seeded through the repository. Each attempt goes through submit, which fills the old, new
 * and confirm fields, clicks the positive button and reads the error text back from one field.
 * Three bad attempts must each leave an error, post no toast and keep the stored value. The one
 * valid attempt must replace the stored value and post a toast.
 */
package app.ui.password;

import static org.junit.Assert.*;

import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import app.iptv.core.ViewIds;
import app.iptv.core.database.CategoryRepository;
import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.models.CategoryModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordFragmentTest {
    /**
     * Set at the start of the test and read by submit, so submit only works after the activity has
     * been built.
     */
    private FragmentActivity a;

    @Test
    public void changePassword() {
        a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CategoryRepository repo = new CategoryRepository(a);
        CategoryModel m = new CategoryModel();
        m.setPassword("1234");
        // Seeds the stored password that the old-password check in the fragment is compared
        // against.
        repo.savePassword(m, true);
        a.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PasswordFragment.Companion.create()).commitNow();

        assertEquals(a.getString(R.string.required), submit("", "x", "x", ViewIds.etOldPassword));
        assertEquals(a.getString(R.string.mismatch), submit("1234", "ab", "ac", ViewIds.etConfirmPassword));
        // The old password 9999 differs from the seeded 1234 while the new and confirm fields
        // match, so only the old-password check can reject this attempt.
        assertEquals(a.getString(R.string.invalid_password), submit("9999", "ab", "ab", ViewIds.etOldPassword));
        // This null toast and the unchanged value below show that none of the three rejected
        // attempts saved anything.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("1234", repo.getPassword(""));

        // The error returned here is ignored; this attempt is judged by the stored value and the
        // toast that follow.
        submit("1234", "ab", "ab", ViewIds.etOldPassword);
        assertEquals("ab", repo.getPassword(""));
        assertEquals(a.getString(0x7f130231), ShadowToast.getTextOfLatestToast());
    }

    /** Fills the fields, clicks the button and returns the error shown on errorId. */
    private String submit(String old, String nw, String confirm, int errorId) {
        int[] ids = {ViewIds.etOldPassword, ViewIds.etNewPassword, ViewIds.etConfirmPassword};
        String[] texts = {old, nw, confirm};
        for (int i = 0; i < 3; i++) {
            EditText e = a.findViewById(ids[i]);
            e.setText(texts[i]);
            // Clearing errors first means a message left over from an earlier call cannot be read
            // back as the result of this click.
            e.setError(null);
        }
        a.findViewById(ViewIds.btn_positive).performClick();
        // Yields null when the fragment set no error on that field.
        CharSequence err = ((EditText) a.findViewById(errorId)).getError();
        return err == null ? null : err.toString();
    }
}
