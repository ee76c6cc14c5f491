/*
 * Four callbacks for actions on a FileModel; only onActionClick also receives the row's position.
 */
package app.iptv.core.player.callbacks;

import com.zenvizo.xtreamproiptv.ndplayer.models.FileModel;

public interface FileOptionCallback {
    void onRenameClick(FileModel fileModel);

    void onActionClick(FileModel fileModel, int position);

    void onDeleteClick(FileModel fileModel);

    void onCopyClick(FileModel fileModel);
}
