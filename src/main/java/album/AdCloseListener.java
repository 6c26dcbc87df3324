/*
 * Passes the activity it was built with to AlbumActivity's static reloadAd each time the
 * interstitial closes, so a fresh ad can be loaded for the next show.
 */
package album;

import belsara.hdvideoplayer.player.videoplayer.photo.activity.AlbumActivity;

/**
 * Loads the album screen's next interstitial when the shown one closes.
 */
public class AdCloseListener extends ads.AdListener {
    public final AlbumActivity activity;

    public AdCloseListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AlbumActivity.reloadAd(activity);
    }
}
