/*
 * Robolectric tests for two category adapters. The first test checks that CategoryAdapter reports
 * the model bound to whichever row or card is clicked. The second checks that
 * LockableCategoryAdapter flips a category's lock flag, its row in the locked_categories table and
 * its icon on each tap. show places an adapter in a laid-out RecyclerView, and cats builds the two
 * fixture categories.
 */
package app.adapters;

import static com.zenvizo.xtreamproiptv.TestViews.laidOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.iptv.core.database.DatabaseHelper;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.models.CategoryModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Sets the list as the activity's content and lays it out, so getChildAt returns bound rows in
     * adapter order.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        return laidOut(rv);
    }

    /**
     * Two live categories, News (id idNews) and Sport (id idSport); only Sport's lock flag comes
     * from the argument, and News starts unlocked.
     */
    private static ArrayList<CategoryModel> cats(boolean secondLocked) {
        ArrayList<CategoryModel> list = new ArrayList<>();
        for (String n : new String[]{"News", "Sport"}) {
            CategoryModel c = new CategoryModel();
            c.setCategoryId("id" + n);
            c.setCategoryName(n);
            c.setCategoryType("live");
            list.add(c);
        }
        list.get(1).setLocked(secondLocked);
        return list;
    }

    @Test
    public void rowAndCardReportTheBoundCategory() {
        ArrayList<CategoryModel> list = cats(false);
        ArrayList<CategoryModel> got = new ArrayList<>();
        // got::add records each reported category in click order.
        RecyclerView rv = show(new CategoryAdapter(activity, list, "live", got::add));
        rv.getChildAt(1).findViewById(R.id.rlOuter).performClick();
        rv.getChildAt(0).findViewById(R.id.cardOuter).performClick();
        // The expected order, Sport then News, follows the click order, which shows that each view
        // reports its own bound model and not a shared one.
        assertEquals(Arrays.asList(list.get(1), list.get(0)), got);
    }

    @Test
    public void tapTogglesLockInTableAndIcon() {
        ArrayList<CategoryModel> list = cats(true);
        RecyclerView rv = show(new LockableCategoryAdapter(list, activity, "live"));
        View row = rv.getChildAt(0);
        ImageView icon = row.findViewById(R.id.ivLock);
        // Icons start from the model flags: News unlocked and Sport locked.
        assertEquals(R.drawable.playlist_ic_unlocked, iconRes(icon));
        assertEquals(R.drawable.playlist_ic_locked,
                iconRes(rv.getChildAt(1).findViewById(R.id.ivLock)));
        // The first tap locks News in three places at once: the model, one table row and the icon.
        row.performClick();
        assertTrue(list.get(0).isLocked());
        assertEquals(1, lockedRows("idNews"));
        assertEquals(R.drawable.playlist_ic_locked, iconRes(icon));
        // The second tap undoes it, leaving no matching row in the table.
        row.performClick();
        assertEquals(0, lockedRows("idNews"));
        assertEquals(R.drawable.playlist_ic_unlocked, iconRes(icon));
    }

    /**
     * getCreatedFromResId tells which drawable resource was set, so icons can be compared by id.
     */
    private static int iconRes(ImageView icon) {
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Counts locked_categories rows with the given id and the name News.
     */
    private long lockedRows(String id) {
        return DatabaseUtils.queryNumEntries(DatabaseHelper.getInstance(activity).getReadableDatabase(),
                "locked_categories", "category_id = ? AND category_name = 'News'", new String[]{id});
    }
}
