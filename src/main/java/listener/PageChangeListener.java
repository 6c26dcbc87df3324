/*
 * Overrides only onPageSelected, passing the newly selected index to preview.updateInfo; the
 * scroll callbacks keep SimpleOnPageChangeListener's empty bodies.
 */
package listener;

import androidx.viewpager.widget.ViewPager;

import belsara.hdvideoplayer.player.videoplayer.photo.activity.GalleryPreview;

/**
 * Caches the details of each page the preview's pager settles on.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final GalleryPreview preview;

    public PageChangeListener(GalleryPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onPageSelected(int position) {
        preview.updateInfo(position);
    }
}
