/*
 * Keeps the GalleryPreview it serves and forwards every click to its onBackPressed, so the button
 * follows whatever back handling the preview has.
 */
package listener;

import android.view.View;

import belsara.hdvideoplayer.player.videoplayer.photo.activity.GalleryPreview;

/**
 * The preview's back button: leaves the screen as a back press does.
 */
public class BackClickListener implements View.OnClickListener {
    public final GalleryPreview preview;

    public BackClickListener(GalleryPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onClick(View v) {
        preview.onBackPressed();
    }
}
