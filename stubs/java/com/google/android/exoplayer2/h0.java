// Stand-in for the old media engine's class h0 (the player): the track type of each of its renderers.
package com.google.android.exoplayer2;

public class h0 {
    private final int[] rendererTypes;

    /** One track type per renderer: 1 audio, 2 video, 3 text. */
    public h0(int... rendererTypes) {
        this.rendererTypes = rendererTypes;
    }

    public int K(int rendererIndex) {
        return rendererTypes[rendererIndex];
    }
}
