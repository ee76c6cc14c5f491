// Stand-in for the old media engine's class upstream.cache.SimpleCache: stores one file per key
// in its directory.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class SimpleCache implements Cache {
    private final File directory;

    /** The evictor never evicts, so it is not kept. */
    public SimpleCache(File directory, NoOpCacheEvictor evictor) {
        this.directory = directory;
        directory.mkdirs();
    }

    @Override
    public File getCachedFile(String key) {
        File file = fileFor(key);
        return file.exists() ? file : null;
    }

    @Override
    public File startFile(String key) throws IOException {
        return File.createTempFile("download", ".tmp", directory);
    }

    @Override
    public void commitFile(String key, File file) throws IOException {
        File target = fileFor(key);
        target.delete();
        if (!file.renameTo(target)) {
            throw new IOException("Cannot move " + file + " to " + target);
        }
    }

    @Override
    public void removeFile(String key) {
        fileFor(key).delete();
    }

    private File fileFor(String key) {
        // A name-based UUID keeps any key (a URL) a valid file name.
        return new File(directory,
                UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)) + ".cache");
    }
}
