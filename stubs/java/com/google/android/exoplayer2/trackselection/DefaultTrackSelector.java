// Stand-in for the old media engine's class trackselection.DefaultTrackSelector: the mapped tracks
// and, per renderer, the chosen track, automatic choice or disabled.
package com.google.android.exoplayer2.trackselection;

import android.util.SparseIntArray;

public class DefaultTrackSelector extends MappingTrackSelector {
    public static final int SELECTION_AUTO = -1;
    public static final int SELECTION_DISABLED = -2;

    private final SparseIntArray selections = new SparseIntArray();

    public DefaultTrackSelector(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        super(mappedTrackInfo);
    }

    /** A track index, SELECTION_AUTO (the default) or SELECTION_DISABLED. */
    public int getSelection(int rendererIndex) {
        return selections.get(rendererIndex, SELECTION_AUTO);
    }

    public void setSelection(int rendererIndex, int selection) {
        selections.put(rendererIndex, selection);
    }
}
