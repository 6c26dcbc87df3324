/*
 * Each helper adds a new AdView, labelled for banner or native use, to the given frame on every
 * call, so calling one twice on the same frame adds two views.
 */
package belsara.hdvideoplayer.player.videoplayer.ui.util;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import ads.AdView;

/**
 * The application; puts the ad service's banner and native views into the screens' ad frames.
 */
public class OwnApplication extends Application {

    public static void showBannerAd(Activity activity, FrameLayout frameLayout) {
        frameLayout.addView(new AdView(activity, "Banner ad"));
    }

    public static void loadNativeAd(Activity activity, FrameLayout frameLayout) {
        frameLayout.addView(new AdView(activity, "Native ad"));
    }
}
