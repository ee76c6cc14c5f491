// Stand-in for the old media engine's class upstream.DefaultDataSourceFactory: content uris
// through the content resolver, everything else through the upstream factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final HttpDataSource.Factory upstreamFactory;

    public DefaultDataSourceFactory(Context context, HttpDataSource.Factory upstreamFactory) {
        this.context = context;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            @Override
            public InputStream open(Uri uri) throws IOException {
                // Only content uris stay local in this stub; the library's DefaultDataSource also
                // reads file and asset uris itself instead of passing them upstream.
                if ("content".equals(uri.getScheme())) {
                    return context.getContentResolver().openInputStream(uri);
                }
                return upstreamFactory.createDataSource().open(uri);
            }
        };
    }
}
