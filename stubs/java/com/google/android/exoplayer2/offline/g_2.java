// Stand-in for the old media engine's class offline.g_2 (a download action): the media to fetch or
// remove, with the app's data for it.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class g_2 {
    /** The media this action downloads or removes. */
    public final Uri c;
    /** True for a remove action. */
    public final boolean d;
    /** The app's data for this action (may be null). */
    public final byte[] e;

    public g_2(Uri uri, boolean isRemoveAction, byte[] data) {
        this.c = uri;
        this.d = isRemoveAction;
        this.e = data;
    }

    void write(DataOutputStream out) throws IOException {
        out.writeUTF(c.toString());
        out.writeBoolean(d);
        out.writeInt(e == null ? -1 : e.length);
        if (e != null) {
            out.write(e);
        }
    }

    static g_2 read(DataInputStream in) throws IOException {
        Uri uri = Uri.parse(in.readUTF());
        boolean remove = in.readBoolean();
        int length = in.readInt();
        byte[] data = null;
        if (length >= 0) {
            data = new byte[length];
            in.readFully(data);
        }
        return new g_2(uri, remove, data);
    }
}
