// Stand-in for the media engine's class of this name (no served version has it): only the
// members the app calls. It keeps the media type of the file about to play.
package com.google.android.exoplayer2.ui.q;

public final class a {
    private static final a INSTANCE = new a();

    private String type;

    public static a a() {
        return INSTANCE;
    }

    public void c(String type) {
        this.type = type;
    }
}
