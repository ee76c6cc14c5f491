package com.zenvizo.xtreamproiptv.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row that holds a back layer (first child, laid at the end) under a front view (last child).
 * Dragging the front to the start reveals the back layer; a release past half its width leaves it
 * open, otherwise it closes.
 */
public class SwipeRevealLayout extends FrameLayout {
    private static final long SETTLE_DURATION = 200L;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getFrontView() {
        return getChildAt(getChildCount() - 1);
    }

    // how far the front moves: the width of the back layer
    private int getRevealWidth() {
        return getChildAt(0).getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        // keep the gesture so a drag that starts on a non-clickable spot still moves the front
        return true;
    }

    /** Returns true while a horizontal drag is under way. */
    private boolean handleTouch(MotionEvent event) {
        View front = getFrontView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = front.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    // the list must not take a horizontal drag for a scroll
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    float translation = Math.max(-getRevealWidth(), Math.min(0f, startTranslation + dx));
                    front.animate().cancel();
                    front.setTranslationX(translation);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (front.getTranslationX() < -getRevealWidth() / 2f) {
                        moveFront(-getRevealWidth(), true);
                    } else {
                        close(true);
                    }
                    return true;
                }
                break;
        }
        return dragging;
    }

    public void close(boolean animate) {
        moveFront(0f, animate);
    }

    private void moveFront(float translation, boolean animate) {
        View front = getFrontView();
        front.animate().cancel();
        if (animate) {
            front.animate().translationX(translation).setDuration(SETTLE_DURATION).start();
        } else {
            front.setTranslationX(translation);
        }
    }
}
