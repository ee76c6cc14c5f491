// Stand-in for the old media engine's class p0.v (the HTTP data source factory): opens http(s) and
// file URLs through URLConnection, sending the user agent.
package com.google.android.exoplayer2.p0;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class v implements b0.b {
    private final String userAgent;

    public v(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public b0 createDataSource() {
        return new b0() {
            @Override
            public InputStream open(Uri uri) throws IOException {
                URLConnection connection = new URL(uri.toString()).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                return connection.getInputStream();
            }
        };
    }
}
