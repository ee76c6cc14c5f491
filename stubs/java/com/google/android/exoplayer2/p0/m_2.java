// Stand-in for the old media engine's interface p0.m_2 (a data source): opens a media uri for reading.
package com.google.android.exoplayer2.p0;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface m_2 {
    /** The caller closes the stream. */
    InputStream open(Uri uri) throws IOException;

    /** Makes data sources. */
    interface a {
        m_2 createDataSource();
    }
}
