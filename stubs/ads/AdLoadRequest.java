/*
 * Stand-in for the ad service's request (ads are not rebuilt): a builder and the data an
 * interstitial's loadAd takes.
 */
package ads;

import android.os.Bundle;

public class AdLoadRequest {
    public final Bundle data = new Bundle();

    public static class AdRequestBuilder {
        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
