/*
 * Checks the focus-feedback helpers on one Robolectric activity. The button and text view
 * listeners swap background and text color as focus comes and goes. The scale listener animates a
 * view to a given scale and back. The shake helper builds a new 300 ms translate animation on each
 * call. Drawables are compared through Robolectric shadows by the resource id they were created
 * from.
 */
package com.zenvizo.xtreamproiptv.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FocusFeedbackTest {

    @Test
    public void focusChangesStyleAndScale() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Button b = new Button(a);
        ButtonFocusListener bl = new ButtonFocusListener(b, a);
        bl.onFocusChange(b, true);
        assertEquals(0x7f08007f, shadowOf(b.getBackground()).getCreatedFromResId());
        assertEquals(a.getColor(0x7f060085), b.getCurrentTextColor());
        bl.onFocusChange(b, false);
        assertEquals(0x7f080080, shadowOf(b.getBackground()).getCreatedFromResId());
        assertEquals(a.getColor(0x7f060056), b.getCurrentTextColor());

        TextView t = new TextView(a);
        // The 1.05f scale passed here is never asserted; only the text colors for focus gained and
        // lost are checked.
        TextViewFocusListener tl = new TextViewFocusListener(t, a, 1.05f);
        tl.onFocusChange(t, true);
        assertEquals(a.getColor(0x7f060056), t.getCurrentTextColor());
        tl.onFocusChange(t, false);
        assertEquals(a.getColor(0x7f060063), t.getCurrentTextColor());

        View v = new View(a);
        a.setContentView(v);
        ScaleFocusListener sl = new ScaleFocusListener(v, 1.2f);
        sl.onFocusChange(v, true);
        // The scale change is animated, so the main looper is advanced 500 ms to let it finish
        // before the scale is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1.2f, v.getScaleX(), 1e-3);
        assertEquals(1.2f, v.getScaleY(), 1e-3);
        sl.onFocusChange(v, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, v.getScaleX(), 1e-3);
        assertEquals(1f, v.getScaleY(), 1e-3);

        android.view.animation.Animation s1 = ShakeAnimationHelper.INSTANCE.loadShakeAnimation(a);
        // Two loads must give distinct objects, so each call builds a new animation.
        assertNotSame(s1, ShakeAnimationHelper.INSTANCE.loadShakeAnimation(a));
        assertTrue(s1 instanceof android.view.animation.TranslateAnimation);
        assertEquals(300, s1.getDuration());
    }
}
