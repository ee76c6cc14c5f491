package com.zenvizo.xtreamproiptv;

import android.view.View;

/** Test helper: one layout pass, after which a RecyclerView holds its rows. */
public final class TestViews {
    private TestViews() {
    }

    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }
}
