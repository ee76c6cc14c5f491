package app.iptv.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvizo.xtreamproiptv.models.CategoryModel;

/**
 * Locked categories and the password (one stored value, used both as the parental password and
 * by the change-password screen).
 */
public final class CategoryRepository {
    private static final String PASSWORD_ROW = "1";

    private final DatabaseHelper helper;

    public CategoryRepository(Context context) {
        helper = DatabaseHelper.getInstance(context);
    }

    /** replace: an existing row with the same category id is replaced, else it is kept. */
    public long insertLockedCategory(CategoryModel model, boolean replace) {
        ContentValues values = new ContentValues();
        values.put("category_id", model.getCategoryId());
        values.put("category_name", model.getCategoryName());
        values.put("category_type", model.getCategoryType());
        return helper.getWritableDatabase().insertWithOnConflict("locked_categories", null, values,
                replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_IGNORE);
    }

    public int deleteLockedCategory(String categoryId) {
        return helper.getWritableDatabase().delete("locked_categories", "category_id = ?",
                new String[]{categoryId});
    }

    /** Stores model's password; replace: overwrite a password already stored. */
    public long savePassword(CategoryModel model, boolean replace) {
        ContentValues values = new ContentValues();
        values.put("id", PASSWORD_ROW);
        values.put("password", model.getPassword());
        return helper.getWritableDatabase().insertWithOnConflict("password", null, values,
                replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** The stored password, or defaultValue when none is stored. */
    public String getPassword(String defaultValue) {
        Cursor cursor = helper.getReadableDatabase().query("password", new String[]{"password"},
                "id = ?", new String[]{PASSWORD_ROW}, null, null, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return defaultValue;
        } finally {
            cursor.close();
        }
    }

    /** Returns the number of rows changed (0 when no password is stored). */
    public int updatePassword(String newPassword) {
        ContentValues values = new ContentValues();
        values.put("password", newPassword);
        return helper.getWritableDatabase().update("password", values, "id = ?",
                new String[]{PASSWORD_ROW});
    }
}
