/*
 * Stand-in for the ad service's interstitial (ads are not rebuilt): loadAd makes it loaded, and
 * show, when loaded, shows nothing real, clears loaded and tells the listener that the ad closed.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

public class InterstitialAdHelper {
    public final Context context;
    public final Ad ad = new Ad();
    public String adUnitId;
    public AdListener adListener;
    public boolean loaded;

    public InterstitialAdHelper(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public class Ad {
        public void loadAd(Bundle data) {
            loaded = true;
        }

        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }
}
