/*
 * Stand-in for the ad service's listener base class (ads are not rebuilt): the app's listeners
 * override the closed callback.
 */
package ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
