/*
 * Reaches the folder row through menuListener.itemListener, deletes the file at that row's path,
 * removes the row from the adapter's folders list and then refreshes the grid.
 */
package belsara.hdvideoplayer.player.videoplayer.video.fragment;

import android.content.DialogInterface;

import java.io.File;

/**
 * Positive button of the delete dialog. Acts on the row at the position captured when the menu was
 * built.
 */
public class DeleteConfirmListener
        implements DialogInterface.OnClickListener {
    public final VideoMenuItemClickListener menuListener;

    public DeleteConfirmListener(
            VideoMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VideoItemMenuClickListener itemListener = menuListener.itemListener;
        // A folder's path is the path of its newest video, so this one file is deleted, not the
        // whole bucket.
        File file = new File(itemListener.adapter.folders.get(itemListener.position).path);
        if (file.exists()) {
            file.delete();
        }
        // The row leaves the list even when no file exists at that path. Later rows shift down by
        // one, and the refresh rebinds them with listeners holding the new positions.
        itemListener.adapter.folders.remove(itemListener.position);
        itemListener.adapter.notifyDataSetChanged();
    }
}
