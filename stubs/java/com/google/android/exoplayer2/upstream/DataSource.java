// Stand-in for the old media engine's interface upstream.DataSource: opens a media uri for reading.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {
    /** The caller closes the stream. */
    InputStream open(Uri uri) throws IOException;

    /** Makes data sources. */
    interface Factory {
        DataSource createDataSource();
    }
}
