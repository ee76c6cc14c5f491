package app.iptv.core.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvizo.xtreamproiptv.App;

/**
 * The sort order saved per list type (one key per type).
 */
public final class SettingsStore {
    private static final String PREFS = "app_settings";

    private SettingsStore() {
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String sortKey(String type) {
        return "sort_" + type;
    }

    /** The saved order for this type, or null when none is saved. */
    public static String getSortOrder(String type) {
        return prefs().getString(sortKey(type), null);
    }

    public static void saveSortOrder(String type, String order) {
        prefs().edit().putString(sortKey(type), order).apply();
    }
}
