// Stand-in for the old media engine's class upstream.FileDataSourceFactory.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            @Override
            public InputStream open(Uri uri) throws IOException {
                // Always reads from the file's start; the library's FileDataSource seeks to the
                // requested position.
                return new FileInputStream(uri.getPath());
            }
        };
    }
}
