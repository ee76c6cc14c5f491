/*
 * Focus listener that scales a button and swaps its background drawable and text color as focus
 * moves; PlaylistDialogs uses it on the create and cancel buttons. On focus the button grows to
 * 1.02 on both axes over 150 ms and gets the focused background and text_primary color. On focus
 * loss it returns to 1.0 and gets the unfocused background and focus_text color. When the button
 * is null, the drawable and color changes are skipped.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.zenvizo.xtreamproiptv.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ButtonFocusListener implements View.OnFocusChangeListener {
    @Nullable
    private Button button;
    @NotNull
    private Context context;

    @Override
    @SuppressLint(value = "ResourceType")
    public void onFocusChange(@NotNull View v, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Gaining focus scales the button evenly to 1.02.
        if (hasFocus) {
            animateScaleX((float) 1.02);
            animateScaleY((float) 1.02);
            // Each style change checks the nullable button field before using it.
            Button target = this.button;
            if (target != null) {
                int background = R.drawable.playlist_btn_focused;
                target.setBackground(ContextCompat.getDrawable(this.context, background));
            }

            target = this.button;
            if (target != null) {
                int color = R.color.text_primary;
                target.setTextColor(ContextCompat.getColor(this.context, color));
            }
        } else {
            // Losing focus resets both axes to 1.0, undoing the growth above.
            animateScaleX((float) 1.0);
            animateScaleY((float) 1.0);
            animateAlpha(hasFocus);
            Button target = this.button;
            if (target != null) {
                int background = R.drawable.playlist_btn_unfocused;
                target.setBackground(ContextCompat.getDrawable(this.context, background));
            }

            target = this.button;
            if (target != null) {
                int color = R.color.focus_text;
                target.setTextColor(ContextCompat.getColor(this.context, color));
            }
        }

    }

    /**
     * Starts an animation only when passed true, taking alpha to 0.6 over 150 ms; when passed
     * false it returns without changing anything.
     */
    private void animateAlpha(boolean hasFocus) {
        if (hasFocus) {

            ObjectAnimator alphaAnimator;

            float value = hasFocus ? (float) 0.6 : (float) 0.5;
            alphaAnimator = ObjectAnimator.ofFloat(button, "alpha", value);

            Intrinsics.checkNotNullExpressionValue(alphaAnimator, "alphaAnimator");
            alphaAnimator.setDuration((long) 150);
            alphaAnimator.start();
        }
    }

    private void animateScaleX(float scaleValue) {
        ObjectAnimator scaleXAnimator;

        // Given a single value, the animator reads the current scaleX as its start, so it animates
        // from wherever the button is now to scaleValue.
        scaleXAnimator = ObjectAnimator.ofFloat(button, "scaleX", scaleValue);
        Intrinsics.checkNotNullExpressionValue(scaleXAnimator, "scaleXAnimator");
        scaleXAnimator.setDuration((long) 150);
        scaleXAnimator.start();
    }

    private void animateScaleY(float scaleValue) {
        ObjectAnimator scaleYAnimator;

        scaleYAnimator = ObjectAnimator.ofFloat(button, "scaleY", scaleValue);

        Intrinsics.checkNotNullExpressionValue(scaleYAnimator, "scaleYAnimator");
        scaleYAnimator.setDuration((long) 150);
        scaleYAnimator.start();
    }


    /**
     * context resolves the drawable and color resources on each focus change.
     */
    public ButtonFocusListener(@Nullable Button button, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.button = button;
        this.context = context;
    }


}
