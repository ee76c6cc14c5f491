/*
 * Loads the shake view animation from resources through the single INSTANCE.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenvizo.xtreamproiptv.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ShakeAnimationHelper {

    @NotNull
    public final Animation loadShakeAnimation(@NotNull Context activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // AnimationUtils inflates a new Animation from R.anim.shake on every call, so callers get
        // their own instance to start on a view.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
        Intrinsics.checkNotNullExpressionValue(animation, "AnimationUtils.loadAnima\u2026n(activity, R.anim.shake)");
        return animation;
    }

    public static final ShakeAnimationHelper INSTANCE;

    private ShakeAnimationHelper() {
    }

    static {
        ShakeAnimationHelper instance = new ShakeAnimationHelper();
        INSTANCE = instance;
    }
}
