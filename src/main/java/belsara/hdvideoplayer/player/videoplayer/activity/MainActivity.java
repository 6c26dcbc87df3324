/*
 * Hosts the app's main screen: a toolbar with a navigation drawer, a bottom navigation bar, and a
 * content frame that shows either the video folder list or the image folder list. onCreate creates
 * a shared interstitial ad, wires the drawer toggle and both menus, and opens on the video list.
 * Both menus swap fragments in the same frame through the platform fragment manager, under the
 * tags "Video" and "Photos". The bottom bar also checks the matching drawer item so the two menus
 * stay in step. The drawer can also open the hidden-photo screen, a share chooser and the app's
 * store page.
 */
package belsara.hdvideoplayer.player.videoplayer.activity;

import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import home.MainAdListener;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.HiddenActivity;
import belsara.hdvideoplayer.player.videoplayer.photo.fragment.ImageFolderFragment;
import belsara.hdvideoplayer.player.videoplayer.ui.LauncherActivity;
import belsara.hdvideoplayer.player.videoplayer.video.fragment.VideoFolderFragment;

import ads.AdLoadRequest;
import ads.InterstitialAdHelper;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Static, so it is shared by every MainActivity instance and reachable from showInterstitialAd
     * without one; each onCreate replaces it with a new helper bound to the new activity.
     */
    public static InterstitialAdHelper interstitialAd;


    /**
     * Shows the ad only when one has finished loading and otherwise does nothing, so callers need
     * not check first; nothing here starts a new load after showing.
     */
    public static void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.ad.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only otherwise falls through to the dispatcher's
        // default back handling.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The unit id is read through LauncherActivity.adConfig, so that object has to be non-null
        // by the time this screen is created.
        interstitialAd = new InterstitialAdHelper(this);
        interstitialAd.setAdUnitId(LauncherActivity.adConfig.getAdMobInter());
        interstitialAd.setAdListener(new MainAdListener(this));
        loadInterstitialAd();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        // Sync the toggle's indicator with the drawer's current state
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Start on the video list; the same replace-with-tag step appears again in both menu
        // handlers, so a tag change has to be made in all three places.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, new VideoFolderFragment(), "Video");
        ft.commit();
        final BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(bottomNavListener);
    }

    public final void loadInterstitialAd() {
        // Requests a load only when a helper exists and no ad is ready, so an ad that is already
        // loaded is not replaced.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            AdLoadRequest adRequest = new AdLoadRequest.AdRequestBuilder().build();
            interstitialAd.ad.loadAd(adRequest.data);
        }
    }
    public BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            FragmentTransaction ft;
            switch (item.getItemId()) {
                case R.id.navigation_video:
                    ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.content_frame, new VideoFolderFragment(), "Video");
                    ft.commit();
                    // Mirror the bottom-bar choice in the drawer so the drawer's checked item
                    // matches the visible list.
                    navigationView.setCheckedItem(R.id.nav_video);
                    return true;
                case R.id.navigation_photo:
                    ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.content_frame, new ImageFolderFragment(), "Photos");
                    ft.commit();
                    navigationView.setCheckedItem(R.id.nav_gallery);
                    return true;
            }
            // Any other id is left unhandled, and returning false tells the bar not to mark it
            // selected.
            return false;
        }
    };
    /**
     * Static entry point that reloads through a given instance, for callers that hold a reference
     * to the activity rather than running inside it.
     */
    public static void reloadAd(MainActivity adActivity) {
        adActivity.loadInterstitialAd();
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Tapping the drawer entry that is already checked only closes the drawer, and returning
        // false skips rebuilding the same fragment.
        if (item.isChecked()) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return false;
        }
        if (id == R.id.nav_video) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, new VideoFolderFragment(), "Video");
            ft.commit();
        } else if (id == R.id.nav_gallery) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, new ImageFolderFragment(), "Photos");
            ft.commit();
        } else if (id == R.id.nav_hiddenphoto) {
            // The hidden-photo screen is started first, and then an interstitial is shown if one
            // is ready.
            startActivity(new Intent(this, HiddenActivity.class));
            showInterstitialAd();
        } else if (id == R.id.nav_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The shared text is the store listing address built from this app's package name.
            String ShareSub = "https://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, ShareSub);
            startActivity(Intent.createChooser(sharingIntent, "Share Image using"));

        } else if (id == R.id.nav_rate) {
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // ACTION_VIEW has no guaranteed handler, so a missing one is caught and reported with
            // a toast instead of crashing.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        }
        // Every path that reaches here closes the drawer and returns true, so the tapped entry
        // becomes checked, including share and rate.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
