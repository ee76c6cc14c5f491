// Stand-in for the old media engine's interface p0.l0.b (a cache): one file per key.
package com.google.android.exoplayer2.p0.l0;

import java.io.File;
import java.io.IOException;

public interface b {
    /** The cached file for the key, or null when there is none. */
    File getCachedFile(String key);

    /** A new file to write the key's data into before commitFile. */
    File startFile(String key) throws IOException;

    /** Makes the written file the key's cached file. */
    void commitFile(String key, File file) throws IOException;

    void removeFile(String key);
}
