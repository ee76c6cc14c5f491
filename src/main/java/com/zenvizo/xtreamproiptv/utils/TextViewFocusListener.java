/*
 * Focus listener that scales a text view and changes its text color as focus moves. On focus, X
 * scales to the constructor's scale and Y to a fixed 1.02, both over 150 ms, and the text gets the
 * focus_text color. On focus loss both axes return to 1.0 and the text gets text_secondary. When
 * the text view is null, the color change is skipped.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvizo.xtreamproiptv.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextViewFocusListener implements View.OnFocusChangeListener {
    /**
     * Only the X axis uses this value. For example, a scale of 1.1 gives 1.1 wide by 1.02 tall, so
     * the growth is even only when scale is 1.02.
     */
    private float scale;

    @Override
    @SuppressLint(value = "ResourceType")
    public void onFocusChange(@NotNull View v, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (hasFocus) {
            this.animateScaleX(this.scale);
            this.animateScaleY((float) 1.02);
            TextView target = this.textView;
            if (target != null) {
                int color = R.color.focus_text;
                target.setTextColor(ContextCompat.getColor(this.context, color));
            }
        } else {
            this.animateScaleX((float) 1.0);
            this.animateScaleY((float) 1.0);
            this.animateAlpha(hasFocus);
            TextView target = this.textView;
            if (target != null) {
                int color = R.color.text_secondary;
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
            alphaAnimator = ObjectAnimator.ofFloat(this.textView, "alpha", value);
            Intrinsics.checkNotNullExpressionValue(alphaAnimator, "alphaAnimator");
            alphaAnimator.setDuration((long) 150);
            alphaAnimator.start();
        }
    }

    private void animateScaleX(float scaleValue) {
        ObjectAnimator scaleXAnimator;

        // Given one value, the animator starts from the view's current scaleX and ends at
        // scaleValue.
        scaleXAnimator = ObjectAnimator.ofFloat(textView, "scaleX", scaleValue);
        Intrinsics.checkNotNullExpressionValue(scaleXAnimator, "scaleXAnimator");
        scaleXAnimator.setDuration( 150L);
        scaleXAnimator.start();
    }

    private void animateScaleY(float scaleValue) {
        ObjectAnimator scaleYAnimator;

        scaleYAnimator = ObjectAnimator.ofFloat(textView, "scaleY", scaleValue);
        Intrinsics.checkNotNullExpressionValue(scaleYAnimator, "scaleYAnimator");
        scaleYAnimator.setDuration((long) 150);
        scaleYAnimator.start();
    }

    public TextViewFocusListener(@Nullable TextView textView, @NotNull Context context, float scale) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.textView = textView;
        this.context = context;
        this.scale = scale;
    }

    /**
     * Set once in the constructor; context resolves the color resources on each focus change.
     */
    @Nullable
    private TextView textView;
    @NotNull
    private Context context;


}
