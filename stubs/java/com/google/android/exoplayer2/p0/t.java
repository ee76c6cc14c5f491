// Stand-in for the old media engine's class p0.t (the default data source factory): content uris
// through the content resolver, everything else through the upstream factory.
package com.google.android.exoplayer2.p0;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class t implements m_2.a {
    private final Context context;
    private final b0.b upstreamFactory;

    public t(Context context, b0.b upstreamFactory) {
        this.context = context;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public m_2 createDataSource() {
        return new m_2() {
            @Override
            public InputStream open(Uri uri) throws IOException {
                if ("content".equals(uri.getScheme())) {
                    return context.getContentResolver().openInputStream(uri);
                }
                return upstreamFactory.createDataSource().open(uri);
            }
        };
    }
}
