/*
 * Reads, rewrites and deletes rows of the profiles table through the shared DatabaseHelper.
 * getProfiles maps each row to a MultiUserDBModel in id order. updateProfile and deleteProfile
 * find a row by that same id, so they affect a row only when the model's id came from a stored
 * profile.
 */
package app.iptv.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenvizo.xtreamproiptv.models.MultiUserDBModel;

import java.util.ArrayList;

/**
 * Saved login profiles (table profiles).
 */
public final class ProfileStore {
    private final DatabaseHelper helper;

    public ProfileStore(Context context) {
        helper = DatabaseHelper.getInstance(context);
    }

    public ArrayList<MultiUserDBModel> getProfiles() {
        ArrayList<MultiUserDBModel> list = new ArrayList<>();
        // The getInt and getString indexes below follow this column order; changing one without
        // the other puts values into the wrong fields.
        Cursor cursor = helper.getReadableDatabase().query("profiles",
                new String[]{"id", "user_name", "password", "url", "m3u_url", "type"},
                null, null, null, null, "id");
        try {
            // An empty table gives an empty list, never null.
            while (cursor.moveToNext()) {
                MultiUserDBModel model = new MultiUserDBModel();
                model.setId(cursor.getInt(0));
                model.setUserName(cursor.getString(1));
                model.setPassword(cursor.getString(2));
                model.setUrl(cursor.getString(3));
                model.setM3uUrl(cursor.getString(4));
                model.setType(cursor.getString(5));
                list.add(model);
            }
        } finally {
            // Closed in finally, so a read that throws still frees the cursor.
            cursor.close();
        }
        return list;
    }

    /** Writes the profile's fields to the row with its id; returns the number of rows changed. */
    public int updateProfile(MultiUserDBModel model) {
        ContentValues values = new ContentValues();
        values.put("user_name", model.getUserName());
        values.put("password", model.getPassword());
        values.put("url", model.getUrl());
        values.put("m3u_url", model.getM3uUrl());
        values.put("type", model.getType());
        // All five fields are written, so a null field stores NULL. An id that matches no row
        // changes nothing and returns 0.
        return helper.getWritableDatabase().update("profiles", values, "id = ?",
                new String[]{String.valueOf(model.getId())});
    }

    /**
     * Returns 1 for an existing id and 0 otherwise, since id is the primary key.
     */
    public int deleteProfile(int id) {
        return helper.getWritableDatabase().delete("profiles", "id = ?",
                new String[]{String.valueOf(id)});
    }
}
