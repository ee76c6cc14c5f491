// Stand-in for the old media engine's class offline.DownloadAction: the media to fetch or
// remove, with the app's data for it.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DownloadAction {
    /** The media this action downloads or removes. */
    public final Uri uri;
    /** True for a remove action. */
    public final boolean isRemoveAction;
    /** The app's data for this action (may be null). */
    public final byte[] data;

    public DownloadAction(Uri uri, boolean isRemoveAction, byte[] data) {
        this.uri = uri;
        this.isRemoveAction = isRemoveAction;
        this.data = data;
    }

    void write(DataOutputStream out) throws IOException {
        out.writeUTF(uri.toString());
        out.writeBoolean(isRemoveAction);
        out.writeInt(data == null ? -1 : data.length);
        if (data != null) {
            out.write(data);
        }
    }

    static DownloadAction read(DataInputStream in) throws IOException {
        Uri uri = Uri.parse(in.readUTF());
        boolean remove = in.readBoolean();
        int length = in.readInt();
        byte[] data = null;
        if (length >= 0) {
            data = new byte[length];
            in.readFully(data);
        }
        return new DownloadAction(uri, remove, data);
    }
}
