package com.zenvizo.xtreamproiptv.utils;

import android.view.View;

/**
 * Focus feedback for any view: on focus it grows to the given scale, on focus loss it returns to
 * 1.0, both axes over 150 ms.
 */
public final class ScaleFocusListener implements View.OnFocusChangeListener {
    private final View view;
    private final float scale;

    public ScaleFocusListener(View view, float scale) {
        this.view = view;
        this.scale = scale;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        float target = hasFocus ? scale : 1.0f;
        view.animate().scaleX(target).scaleY(target).setDuration(150).start();
    }
}
