/*
 * Each time the main screen's interstitial closes, it passes its stored activity to MainActivity's
 * static reloadAd, so the next show has an ad.
 */
package home;

import belsara.hdvideoplayer.player.videoplayer.activity.MainActivity;

/**
 * Loads the main screen's next interstitial when the shown one closes.
 */
public class MainAdListener extends ads.AdListener {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        MainActivity.reloadAd(activity);
    }
}
