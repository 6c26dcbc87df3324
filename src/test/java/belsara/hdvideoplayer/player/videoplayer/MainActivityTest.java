/*
 * Checks the main screen's navigation: the drawer and the bottom bar both swap the tagged content
 * fragment and stay in step, reselecting the current item only closes the drawer, the hidden,
 * share and rate items start the right intents, back closes an open drawer before finishing, and
 * the interstitial ad reloads when it closes. The helpers idle the main looper before reading the
 * content and step the drawer's slide by hand.
 */
package belsara.hdvideoplayer.player.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import belsara.hdvideoplayer.player.videoplayer.activity.MainActivity;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.HiddenActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main;
    NavigationView drawer;

    @Before
    public void setUp() {
        // The media provider must exist before setup, since the first fragment loads media as the
        // screen opens.
        TestMedia.setUpDevice();
        main = Robolectric.setupActivity(MainActivity.class);
        drawer = main.findViewById(R.id.nav_view);
    }

    Fragment content() {
        // Pending fragment transactions run on the looper, so idling first makes the lookup see
        // the latest swap.
        TestMedia.idle();
        return main.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Runs the drawer's slide to its end; Robolectric draws no frames to drive it. */
    void settle() {
        // Twenty 50 ms steps give one second of looper time, and computeScroll after each step
        // moves the drawer along its slide until it rests.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.drawerLayout.computeScroll();
        }
    }

    /** Taps the drawer's item as a user does, so the drawer checks it when it is handled. */
    void tap(int id) {
        ArrayList<View> views = new ArrayList<>();
        // The title's text view is found first; its parent is the clickable menu row, so clicking
        // it goes through the drawer's own selection handling.
        drawer.findViewsWithText(views, drawer.getMenu().findItem(id).getTitle(), View.FIND_VIEWS_WITH_TEXT);
        ((View) views.get(0).getParent()).performClick();
    }

    @Test
    public void drawerAndBottomBarSwapTheFragments() {
        // The screen opens on the fragment tagged "Video".
        assertEquals("Video", content().getTag());
        tap(R.id.nav_gallery);
        assertEquals("Photos", content().getTag());
        tap(R.id.nav_video);
        assertEquals("Video", content().getTag());

        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // The bottom bar alone also swaps the content.
        bar.setSelectedItemId(R.id.navigation_photo);
        assertEquals("Photos", content().getTag());
        tap(R.id.nav_video);
        assertEquals("Video", content().getTag());
        tap(R.id.nav_gallery);
        // The drawer tap to gallery before this line shows the bar and the drawer stay in step:
        // choosing video on the bar still swaps back.
        bar.setSelectedItemId(R.id.navigation_video);
        assertEquals("Video", content().getTag());
        tap(R.id.nav_gallery);
        assertEquals("Photos", content().getTag());
    }

    @Test
    public void reselectingTheCheckedItemOnlyClosesTheDrawer() {
        Fragment before = content();
        // Opened without animation, so it is fully open at once.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        tap(R.id.nav_video);
        settle();
        // The same instance means no replacement was committed.
        assertSame(before, content());
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void hiddenShareAndRateItems() {
        // Run twice to show that a second tap on the hidden item still starts the hidden screen.
        for (int i = 0; i < 2; i++) {
            tap(R.id.nav_hiddenphoto);
            assertEquals(HiddenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // Both share and rate are expected to carry the store page built from the package name.
        String link = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
        tap(R.id.nav_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        tap(R.id.nav_rate);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(link), rate.getData());
    }

    @Test
    public void rateWithNothingToOpenTheLinkShowsAToast() {
        // With activity checking on, starting an activity that nothing resolves throws, so the
        // rate item falls back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(R.id.nav_rate);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        // The first back only starts closing the drawer; settle finishes the slide before the
        // check.
        main.onBackPressed();
        settle();
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aShownInterstitialReloadsWhenItCloses() {
        // The ad is loaded by the time setup returns, and after being shown it is loaded again by
        // the main screen's close listener.
        assertTrue(MainActivity.interstitialAd.isLoaded());
        MainActivity.showInterstitialAd();
        assertTrue(MainActivity.interstitialAd.isLoaded());

        // A listener that does nothing on close replaces the reloading one, so after this show the
        // ad stays unloaded.
        MainActivity.interstitialAd.setAdListener(new ads.AdListener() {
        });
        MainActivity.showInterstitialAd();
        assertFalse(MainActivity.interstitialAd.isLoaded());
    }
}
