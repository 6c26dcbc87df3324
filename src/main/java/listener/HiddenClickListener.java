/*
 * Reads preview.currentPos at click time, not at construction, so it hides whichever item the
 * preview marks as current at that moment.
 */
package listener;

import android.view.View;

import belsara.hdvideoplayer.player.videoplayer.photo.activity.GalleryPreview;

/**
 * The preview's hide button: hides the item whose details are shown, as delete does.
 */
public class HiddenClickListener implements View.OnClickListener {
    public final GalleryPreview preview;

    public HiddenClickListener(GalleryPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onClick(View v) {
        preview.hideItem(preview.currentPos);
    }
}
