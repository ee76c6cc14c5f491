package app.iptv.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvizo.xtreamproiptv.models.CategoryModel;
import com.zenvizo.xtreamproiptv.models.StreamDataModel;

import java.util.ArrayList;

/**
 * Categories and the streams filed in playlists. A playlist is a category with list type
 * "playlist_category" whose category type is the stream type it holds.
 */
public final class CategoryStore {
    private final DatabaseHelper helper;

    public CategoryStore(Context context) {
        helper = DatabaseHelper.getInstance(context);
    }

    /** True when any category has this name. */
    public boolean categoryExists(String name) {
        Cursor cursor = helper.getReadableDatabase().query("categories", new String[]{"_id"},
                "category_name = ?", new String[]{name}, null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the number of rows inserted. replace: a row with the same category id and list type
     * is replaced, else it is kept.
     */
    public long insertCategories(ArrayList<CategoryModel> list, String listType, boolean replace) {
        SQLiteDatabase db = helper.getWritableDatabase();
        long inserted = 0;
        db.beginTransaction();
        try {
            for (CategoryModel model : list) {
                ContentValues values = new ContentValues();
                values.put("category_id", model.getCategoryId());
                values.put("category_name", model.getCategoryName());
                values.put("category_type", model.getCategoryType());
                values.put("list_type", listType);
                if (db.insertWithOnConflict("categories", null, values, conflict(replace)) > 0) {
                    inserted++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return inserted;
    }

    /** Categories of the given list type whose category type is streamType, in insertion order. */
    public ArrayList<CategoryModel> getCategories(String listType, String streamType) {
        ArrayList<CategoryModel> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query("categories",
                new String[]{"category_id", "category_name", "category_type"},
                "list_type = ? AND category_type = ?", new String[]{listType, streamType},
                null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                CategoryModel model = new CategoryModel();
                model.setCategoryId(cursor.getString(0));
                model.setCategoryName(cursor.getString(1));
                model.setCategoryType(cursor.getString(2));
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** True when the stream's url is already filed under the category's id. */
    public boolean isStreamInCategory(StreamDataModel stream, CategoryModel category) {
        Cursor cursor = helper.getReadableDatabase().query("playlist_streams", new String[]{"_id"},
                "url = ? AND category_id = ?", new String[]{stream.getUrl(), category.getCategoryId()},
                null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Files each stream under its category id. Returns the number of rows inserted. replace: a row
     * with the same category id and url is replaced, else it is kept.
     */
    public long insertStreams(ArrayList<StreamDataModel> list, String listType, boolean replace) {
        SQLiteDatabase db = helper.getWritableDatabase();
        long inserted = 0;
        db.beginTransaction();
        try {
            for (StreamDataModel model : list) {
                ContentValues values = new ContentValues();
                values.put("category_id", model.getCategoryId());
                values.put("category_name", model.getCategoryName());
                values.put("stream_type", model.getStreamType());
                values.put("url", model.getUrl());
                values.put("list_type", listType);
                if (db.insertWithOnConflict("playlist_streams", null, values, conflict(replace)) > 0) {
                    inserted++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return inserted;
    }

    /** insertStreams with Kotlin-style defaults: mask bit 4 means replace takes its default, false. */
    public static long insertStreamsWithDefaults(CategoryStore store, ArrayList<StreamDataModel> list,
                                                 String listType, boolean replace, int mask, Object marker) {
        if ((mask & 4) != 0) {
            replace = false;
        }
        return store.insertStreams(list, listType, replace);
    }

    /** Renames the category with this category id; returns the number of rows changed. */
    public int save(CategoryModel category) {
        ContentValues values = new ContentValues();
        values.put("category_name", category.getCategoryName());
        return helper.getWritableDatabase().update("categories", values, "category_id = ?",
                new String[]{category.getCategoryId()});
    }

    private static int conflict(boolean replace) {
        return replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_IGNORE;
    }
}
