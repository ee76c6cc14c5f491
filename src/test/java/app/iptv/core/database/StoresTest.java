/*
 * Checks that CategoryRepository keeps the category password and that ActionUtils stores sort
 * orders per content type in a form SettingsStore reads back.
 */
package app.iptv.core.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenvizo.xtreamproiptv.models.CategoryModel;
import com.zenvizo.xtreamproiptv.utils.ActionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Test
    public void passwordAndSortOrderAreKept() {
        CategoryRepository repo = new CategoryRepository(RuntimeEnvironment.getApplication());
        // With no password saved, the argument comes back as the default.
        assertEquals("none", repo.getPassword("none"));
        // updatePassword returns the count of changed rows, which is 0 while no password exists.
        assertEquals(0, repo.updatePassword("x"));
        CategoryModel model = new CategoryModel();
        model.setPassword("1234");
        // After one password is saved, an update changes exactly one row.
        repo.savePassword(model, true);
        assertEquals("1234", repo.getPassword("none"));
        assertEquals(1, repo.updatePassword("5678"));
        assertEquals("5678", repo.getPassword("none"));

        // Each type keeps its own value, and a type never saved reads as null.
        ActionUtils.saveSortOrder("live", "atoz");
        ActionUtils.saveSortOrder("movie", "ztoa");
        assertEquals("atoz", SettingsStore.getSortOrder("live"));
        assertEquals("ztoa", SettingsStore.getSortOrder("movie"));
        assertNull(SettingsStore.getSortOrder("series"));
    }
}
