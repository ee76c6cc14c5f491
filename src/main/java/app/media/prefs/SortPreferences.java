package app.media.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvizo.xtreamproiptv.App;

/**
 * The media browser's view and sort settings (SharedPreferences "media_prefs").
 */
public final class SortPreferences {
    private static final String PREFS = "media_prefs";

    private SortPreferences() {
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isGridMode() {
        return prefs().getBoolean("grid_mode", false);
    }

    /** 1 ascending, 2 descending, else the given order. */
    public static int getFileSortOrder() {
        return prefs().getInt("file_sort_order", 0);
    }

    /** 1 ascending, 2 descending, else the given order. */
    public static int getFolderSortOrder() {
        return prefs().getInt("folder_sort_order", 0);
    }

    public static int getFolderViewType() {
        return prefs().getInt("folder_view_type", 0);
    }

    /** Id of the last played audio file. */
    public static String getAudioHighlight() {
        return prefs().getString("audio_highlight", null);
    }

    /** Id of the last played video file. */
    public static String getVideoHighlight() {
        return prefs().getString("video_highlight", null);
    }

    /** Name of the folder of the last played video. */
    public static String getFolderHighlightVideo() {
        return prefs().getString("folder_highlight_video", null);
    }

    /** Name of the folder of the last played other media. */
    public static String getFolderHighlightOther() {
        return prefs().getString("folder_highlight_other", null);
    }
}
