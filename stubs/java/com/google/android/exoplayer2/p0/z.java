// Stand-in for the old media engine's class p0.z (the file data source factory).
package com.google.android.exoplayer2.p0;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class z implements m_2.a {
    @Override
    public m_2 createDataSource() {
        return new m_2() {
            @Override
            public InputStream open(Uri uri) throws IOException {
                return new FileInputStream(uri.getPath());
            }
        };
    }
}
