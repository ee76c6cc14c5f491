// Stand-in for the old media engine's track group array class: the tracks one renderer can play,
// by label.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public final int length;
    private final String[] labels;

    public TrackGroupArray(String... labels) {
        this.labels = labels;
        this.length = labels.length;
    }

    public String get(int index) {
        return labels[index];
    }
}
