/*
 * Closes the delete dialog with cancel(), which also runs any cancel listener the dialog has; the
 * which argument is ignored.
 */
package belsara.hdvideoplayer.player.videoplayer.video.fragment;

import android.content.DialogInterface;

/**
 * Negative button of the delete dialog. It only cancels, and the folder list is untouched. The
 * constructor argument is not kept.
 */
public class DeleteCancelListener
        implements DialogInterface.OnClickListener {

    public DeleteCancelListener(
            VideoMenuItemClickListener menuListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
