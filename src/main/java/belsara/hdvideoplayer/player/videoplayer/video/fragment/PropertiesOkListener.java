/*
 * Exists to give the properties dialog an OK button; the constructor and onClick are both empty,
 * so every instance behaves the same.
 */
package belsara.hdvideoplayer.player.videoplayer.video.fragment;

import android.content.DialogInterface;

/**
 * OK button of the properties dialog. The constructor argument is not kept, and a click changes no
 * state.
 */
public class PropertiesOkListener
        implements DialogInterface.OnClickListener {

    public PropertiesOkListener(
            VideoMenuItemClickListener menuListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // nothing to do; the dialog closes on its own
    }
}
