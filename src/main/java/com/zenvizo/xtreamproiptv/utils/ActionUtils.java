package com.zenvizo.xtreamproiptv.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Html;

import com.zenvizo.xtreamproiptv.activities.MultiUserActivity;

import app.iptv.core.database.SettingsStore;
import app.main.core.data.SessionSettings;

import java.util.Locale;
import java.util.UUID;

/**
 * Small static helpers shared by the adapters and dialogs.
 */
public final class ActionUtils {

    private ActionUtils() {
    }

    public static CharSequence fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static long normalizeSize(long bytes) {
        return Math.max(bytes, 0L);
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /** Returns 0 when the text is not a whole number. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseMinutes(String text) {
        return parseInt(text);
    }

    public static String normalizePackage(String packageName) {
        return packageName.trim().toLowerCase(Locale.ROOT);
    }

    public static boolean isTvDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void saveSortOrder(String type, String order) {
        SettingsStore.saveSortOrder(type, order);
    }

    /** The yes/no dialog's yes: back to the profile list. */
    public static void performYes(Context context) {
        openScreen(context, MultiUserActivity.class);
    }

    /** The critical alert's "I understand": logs out to the profile list. */
    public static void performAction(Context context) {
        runConfirmedAction(context, null, 2, null);
    }

    /**
     * Logs out: the session is cleared and the given screen opens on a new task. Bit 2 of the mask
     * means the screen takes its default, the profile list.
     */
    public static void runConfirmedAction(Context context, Class<?> screen, int mask, Object marker) {
        if ((mask & 2) != 0) {
            screen = MultiUserActivity.class;
        }
        SessionSettings.Companion.setUrl(null);
        SessionSettings.Companion.setUserName(null);
        SessionSettings.Companion.setPassword(null);
        openScreen(context, screen);
    }

    private static void openScreen(Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
