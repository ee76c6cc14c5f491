/*
 * Opens the SQLite file iptv.db at schema version 1 and builds its five tables the first time it
 * is opened. The stores in this package all reach it through getInstance, so they share one helper
 * and one connection. onCreate runs only when the file does not exist yet, so editing it does not
 * change a database already on a device. The UNIQUE constraints declared here are what make the
 * stores' CONFLICT_REPLACE and CONFLICT_IGNORE inserts replace or skip rows.
 */
package app.iptv.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database: categories, locked categories, playlist streams, profiles and the
 * password.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "iptv.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Read and written only inside the synchronized getInstance, so threads never see two helpers
     * being built at once.
     */
    private static DatabaseHelper instance;

    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /** One helper per application context. */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // Keeping the application context rather than an Activity means the cached helper never
        // holds a screen alive.
        Context appContext = context.getApplicationContext();
        // The cached helper is reused only while the application context is the same object; any
        // other context builds a new helper.
        if (instance == null || instance.context != appContext) {
            instance = new DatabaseHelper(appContext);
        }
        return instance;
    }

    /**
     * In categories, UNIQUE (category_id, list_type) lets one category id appear once for each
     * list type.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // list_type: "playlist_category" for playlists, else the kind of list the category is in
        db.execSQL("CREATE TABLE categories ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "category_id TEXT, "
                + "category_name TEXT, "
                + "category_type TEXT, "
                + "list_type TEXT, "
                + "UNIQUE (category_id, list_type))");
        // Here category_id alone is unique, so a category can be locked only once whatever its
        // type.
        db.execSQL("CREATE TABLE locked_categories ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "category_id TEXT UNIQUE, "
                + "category_name TEXT, "
                + "category_type TEXT)");
        // One url may be filed in several playlists but only once in each, since the pair
        // (category_id, url) is unique.
        db.execSQL("CREATE TABLE playlist_streams ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "category_id TEXT, "
                + "category_name TEXT, "
                + "stream_type TEXT, "
                + "url TEXT, "
                + "list_type TEXT, "
                + "UNIQUE (category_id, url))");
        // AUTOINCREMENT never reuses an id, even after a delete, and ProfileStore updates and
        // deletes rows by this id.
        db.execSQL("CREATE TABLE profiles ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_name TEXT, "
                + "password TEXT, "
                + "url TEXT, "
                + "m3u_url TEXT, "
                + "type TEXT)");
        // a single row (id 1)
        db.execSQL("CREATE TABLE password ("
                + "id INTEGER PRIMARY KEY, "
                + "password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // only version 1 exists: nothing to migrate
    }
}
