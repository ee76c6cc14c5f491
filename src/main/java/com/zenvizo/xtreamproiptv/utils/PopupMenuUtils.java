/*
 * Builds a two-item popup anchored to a view and forwards the tapped item's id to the listener.
 * The menu item ids double as the option codes the listener receives, so callers match on those
 * numbers.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zenvizo.xtreamproiptv.R;

import app.iptv.core.player.callbacks.OptionSelectListener;

/**
 * Options menu for a profile row: Delete reports 1, Edit reports 2.
 */
public final class PopupMenuUtils {
    /**
     * These ids are what onOptionSelected receives, so changing them changes the codes every
     * caller compares against.
     */
    private static final int OPTION_DELETE = 1;
    private static final int OPTION_EDIT = 2;

    private PopupMenuUtils() {
    }

    public static void showPopupMenu(Activity activity, View view, final OptionSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        // The order arguments 0 and 1 place Delete above Edit.
        popupMenu.getMenu().add(Menu.NONE, OPTION_DELETE, 0, R.string.profiles_delete);
        popupMenu.getMenu().add(Menu.NONE, OPTION_EDIT, 1, R.string.profiles_edit);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onOptionSelected(item.getItemId());
                // Returning true marks the click as consumed.
                return true;
            }
        });
        popupMenu.show();
    }
}
