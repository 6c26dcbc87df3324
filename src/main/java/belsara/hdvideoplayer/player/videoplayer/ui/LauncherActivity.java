/*
 * Entry screen that checks storage write permission. If it is granted, it goes straight to
 * MainActivity; otherwise it asks through BaseActivity's requestPermission with request code 1 and
 * continues when the result arrives. Either way openMain finishes this activity, so it does not
 * stay on the back stack.
 */
package belsara.hdvideoplayer.player.videoplayer.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import belsara.hdvideoplayer.player.videoplayer.activity.MainActivity;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.BaseActivity;

/**
 * The start: asks for storage access, then opens the main screen.
 */
public class LauncherActivity extends BaseActivity {
    /**
     * Set when the class loads, so it is there whichever screen Android starts first.
     */
    public static AdConfig adConfig = new AdConfig();

    public static class AdConfig {
        public String getAdMobInter() {
            // Returns the same fixed string on every call.
            return "interstitial";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openMain();
        } else {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage access lets the app list your videos and photos.", 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Neither the request code nor grantResults is read, so the main screen opens whatever the
        // user chose.
        openMain();
    }

    public final void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() right after starting MainActivity removes the launcher, so back from the main
        // screen does not return here.
        finish();
    }
}
