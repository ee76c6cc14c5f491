/*
 * Seeds two profiles straight into the database before the launcher activity is built, so its
 * first load already includes them. It then runs the queued main-looper work and forces a 1280x720
 * measure and layout on the decor view. After that it prints every visible non-empty text in tree
 * order and tries to draw the same view into a bitmap of that size. Printing comes before drawing,
 * so the texts still appear when the drawing fails.
 */
package com.zenvizo.xtreamproiptv;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvizo.xtreamproiptv.activities.MultiUserActivity;

import app.iptv.core.database.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the launcher screen under Robolectric with two stored profiles, prints the
 * texts it shows and writes target/screenshot.png where native graphics run.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        addProfile("alice", "secret", "http://127.0.0.1:8080", "xtream code api");
        addProfile("bob", "pass", "", "m3u");
        MultiUserActivity activity = Robolectric.buildActivity(MultiUserActivity.class).setup().get();
        // Runs work posted during setup, such as list loading, before the view tree is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Exact specs make the laid-out tree match the 1280x720 bitmap it is drawn into below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // Throwable is caught so that a missing native graphics runtime only skips the image and
        // never fails the run.
        try {
            Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("No screenshot (native graphics unavailable): " + e);
        }
    }

    /**
     * Writes a row directly into the profiles table through the app's database helper, bypassing
     * any UI. Both profiles share the same m3u_url, and the second has an empty server url.
     */
    private static void addProfile(String user, String password, String url, String type) {
        ContentValues values = new ContentValues();
        values.put("user_name", user);
        values.put("password", password);
        values.put("url", url);
        values.put("m3u_url", "http://127.0.0.1:8080/get.php?type=m3u");
        values.put("type", type);
        DatabaseHelper.getInstance(App.getContext()).getWritableDatabase().insert("profiles", null, values);
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE (GONE or INVISIBLE) is skipped
     * together with all of its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
