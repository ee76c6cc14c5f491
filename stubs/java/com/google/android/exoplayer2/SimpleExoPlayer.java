// Stand-in for the old media engine's class SimpleExoPlayer: the track type of each of its renderers.
package com.google.android.exoplayer2;

public class SimpleExoPlayer {
    private final int[] rendererTypes;

    /** One track type per renderer: 1 audio, 2 video, 3 text. */
    public SimpleExoPlayer(int... rendererTypes) {
        this.rendererTypes = rendererTypes;
    }

    public int getRendererType(int rendererIndex) {
        return rendererTypes[rendererIndex];
    }
}
