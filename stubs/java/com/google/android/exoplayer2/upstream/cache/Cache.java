// Stand-in for the old media engine's interface upstream.cache.Cache: one file per key.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;

public interface Cache {
    /** The cached file for the key, or null when there is none. */
    File getCachedFile(String key);

    /** A new file to write the key's data into before commitFile. */
    File startFile(String key) throws IOException;

    /** Makes the written file the key's cached file. */
    void commitFile(String key, File file) throws IOException;

    void removeFile(String key);
}
