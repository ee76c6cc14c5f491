// Stand-in for the old media engine's class trackselection.d_2 (the mapping track selector) and its
// mapped track info a: each renderer's track type and tracks.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class d_2 {
    private final a mappedTrackInfo;

    protected d_2(a mappedTrackInfo) {
        this.mappedTrackInfo = mappedTrackInfo;
    }

    /** The mapped track info, or null before the tracks are known. */
    public final a g() {
        return mappedTrackInfo;
    }

    public static final class a {
        public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
        public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 3;

        private final int[] rendererTrackTypes;
        private final TrackGroupArray[] rendererTrackGroups;

        /** Track types are 1 audio, 2 video, 3 text. */
        public a(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups) {
            this.rendererTrackTypes = rendererTrackTypes;
            this.rendererTrackGroups = rendererTrackGroups;
        }

        /** Renderer count. */
        public int c() {
            return rendererTrackTypes.length;
        }

        /** Track type of the renderer. */
        public int e(int rendererIndex) {
            return rendererTrackTypes[rendererIndex];
        }

        /** Tracks of the renderer. */
        public TrackGroupArray f(int rendererIndex) {
            return rendererTrackGroups[rendererIndex];
        }

        /** RENDERER_SUPPORT_NO_TRACKS when no renderer of the type has tracks. */
        public int h(int trackType) {
            for (int i = 0; i < rendererTrackTypes.length; i++) {
                if (rendererTrackTypes[i] == trackType && rendererTrackGroups[i].e > 0) {
                    return RENDERER_SUPPORT_PLAYABLE_TRACKS;
                }
            }
            return RENDERER_SUPPORT_NO_TRACKS;
        }
    }
}
