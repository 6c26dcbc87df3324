/*
 * For HiddenActivity, onAdClosed passes the stored activity to the static requestNewInterstitial.
 * The simple name matches the class it extends, so the superclass is written fully qualified.
 */
package listener;

import belsara.hdvideoplayer.player.videoplayer.photo.activity.HiddenActivity;

/**
 * Loads the hidden-photos screen's next interstitial when the shown one closes.
 */
public class AdListener extends ads.AdListener {
    public final HiddenActivity activity;

    public AdListener(HiddenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        HiddenActivity.requestNewInterstitial(activity);
    }
}
