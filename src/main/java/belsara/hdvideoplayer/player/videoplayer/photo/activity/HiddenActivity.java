/*
 * Lists the .jpg, .jpeg and .png files in MediaPaths.hiddenDir in a grid, with a banner ad and an
 * interstitial ad. refreshFiles rebuilds the static fnames list and sets a new grid adapter over
 * it; it runs once in onCreate and again on each swipe refresh. HiddenPhotoActivity later pages
 * through that same static list. The interstitial helper is created in onCreate, and
 * requestNewInterstitial starts another load through loadInterstitial.
 */
package belsara.hdvideoplayer.player.videoplayer.photo.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listener.AdListener;

import app.gallery.HiddenPhotoAdapter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.ui.LauncherActivity;
import belsara.hdvideoplayer.player.videoplayer.ui.util.OwnApplication;

import ads.AdLoadRequest;
import ads.InterstitialAdHelper;

import media.MediaPaths;

public class HiddenActivity extends AppCompatActivity {
    public ImageView back, errImage;
    public TextView title;
    public GridView gridView_list;
    public File[] files;
    /**
     * Replaced by a new list on each refresh, so anything holding an earlier reference keeps the
     * old list.
     */
    public static ArrayList<File> fnames;
    public SwipeRefreshLayout swipeRefresh;
    public static InterstitialAdHelper interstitialAdHelper;

    /**
     * Requests an ad only when the helper exists and holds no loaded ad, so repeated calls don't
     * reload one that is ready.
     */
    public final void loadInterstitial() {
        if (interstitialAdHelper != null) {
            if (!interstitialAdHelper.isLoaded()) {
                AdLoadRequest adRequest = new AdLoadRequest.AdRequestBuilder().build();
                interstitialAdHelper.ad.loadAd(adRequest.data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden);

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.adMobView);
        OwnApplication.showBannerAd(this, frameLayout);
        interstitialAdHelper = new InterstitialAdHelper(this);
        interstitialAdHelper.setAdUnitId(LauncherActivity.adConfig.getAdMobInter());
        interstitialAdHelper.setAdListener(new AdListener(this));
        loadInterstitial();

        errImage = (ImageView) findViewById(R.id.iv_nofound);
        gridView_list = (GridView) findViewById(R.id.hid_g);
        title = (TextView) findViewById(R.id.toolbar_title);
        back = (ImageView) findViewById(R.id.bk);
        title.setText("Hide Photo");


        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.h_re);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFiles();
                swipeRefresh.setRefreshing(false);
            }
        });
        // Kept hidden until refreshFiles finds at least one file.
        swipeRefresh.setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HiddenActivity.this.onBackPressed();
            }
        });

        refreshFiles();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void refreshFiles() {
        File file = new File(MediaPaths.hiddenDir);
        // Creates the folder if it is missing, so the first visit lists an empty folder rather
        // than failing.
        file.mkdirs();
        files = file.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // The match is case-sensitive: "photo.JPG" is not listed.
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    return true;
                }
                return false;
            }
        });
        fnames = new ArrayList<>();
        // A folder that cannot be made or read lists nothing, so the not-found image shows.
        for (int i = 0; files != null && i < files.length; i++) {
            fnames.add(files[i]);
            Log.e("Bin", "<<<<" + files[i]);
        }
        for (int i = 0; i < fnames.size(); i++) {
            Log.e("Bin", "<<<<>>>" + new File(fnames.get(i).getAbsolutePath()));
        }
        Log.e("Bin", "intview: ==========>>>>" + fnames.size());
        gridView_list.setAdapter(new HiddenPhotoAdapter(this, fnames));
        // fnames was just assigned a new list, so only emptiness decides which view shows.
        if (fnames == null || fnames.isEmpty()) {
            errImage.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            return;
        }
        errImage.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
    }

    public static void requestNewInterstitial(HiddenActivity activity) {
        activity.loadInterstitial();
    }
}
