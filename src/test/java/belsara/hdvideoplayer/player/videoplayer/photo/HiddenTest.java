/*
 * Robolectric tests drive the hidden-photo grid (HiddenActivity) and its full-screen viewer
 * (HiddenPhotoActivity) against real files in MediaPaths.hiddenDir. setUp empties that directory
 * before each test so files left by another test cannot change the counts. grid() builds a fresh
 * grid, which fills the static HiddenActivity.fnames list; the viewer tests index that list, so
 * grid() must run before viewer(position). Ads are checked through the static
 * HiddenActivity.interstitialAdHelper, whose listener a test may replace.
 */
package belsara.hdvideoplayer.player.videoplayer.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.TestMedia;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.HiddenActivity;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.HiddenPhotoActivity;
import media.MediaPaths;

@RunWith(RobolectricTestRunner.class)
public class HiddenTest {

    @Before
    public void setUp() {
        // listFiles returns null when the path is missing or is not a directory, so the loop
        // condition guards against that; only direct children are deleted.
        File[] left = new File(MediaPaths.hiddenDir).listFiles();
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
    }

    /**
     * Each call takes a new activity through setup(), so its list reflects the directory as it is
     * at that moment.
     */
    HiddenActivity grid() {
        return Robolectric.buildActivity(HiddenActivity.class).setup().get();
    }

    /**
     * The position travels under "list_h", the same key the grid's tap is asserted to send. The
     * controller is returned rather than the activity so a test can drive the viewer's lifecycle
     * later.
     */
    ActivityController<HiddenPhotoActivity> viewer(int position) {
        return Robolectric.buildActivity(HiddenPhotoActivity.class, new Intent().putExtra("list_h", position)).setup();
    }

    @Test
    public void theGridShowsTheHiddenImagesOrTheNotFoundImage() throws Exception {
        // A plain file in place of the directory makes listing impossible; the grid must still
        // come up and show the not-found image.
        File unreadable = new File(MediaPaths.hiddenDir);
        unreadable.delete();
        assertTrue(unreadable.createNewFile());
        assertEquals(View.VISIBLE, grid().errImage.getVisibility());
        unreadable.delete();
        // With the path gone entirely, the grid shows errImage and hides swipeRefresh.
        HiddenActivity hidden = grid();
        assertEquals(View.VISIBLE, hidden.errImage.getVisibility());
        assertEquals(View.GONE, hidden.swipeRefresh.getVisibility());

        // Mixed extensions and letter case exercise the file filter; the count below expects only
        // three of these five names in the grid.
        for (String name : new String[]{"a.jpg", "b.jpeg", "c.png", "d.JPG", "e.txt"}) {
            TestMedia.file(MediaPaths.hiddenDir, name, 1000);
        }
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener with no
        // getter, so reflection fetches it and calls onRefresh as a pull-down gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(hidden.swipeRefresh)).onRefresh();
        assertEquals(3, hidden.gridView_list.getAdapter().getCount());
        assertEquals(View.GONE, hidden.errImage.getVisibility());
        assertEquals(View.VISIBLE, hidden.swipeRefresh.getVisibility());

        hidden.back.performClick();
        assertTrue(hidden.isFinishing());
    }

    @Test
    public void aTapOpensTheViewerAndEvenPositionsShowTheAd() throws Exception {
        TestMedia.file(MediaPaths.hiddenDir, "a.png", 1000);
        TestMedia.file(MediaPaths.hiddenDir, "b.png", 1000);
        HiddenActivity hidden = grid();
        // A one-element array lets the anonymous listener change the count, because a captured
        // local must be effectively final.
        int[] closed = {0};
        // onAdClosed counts the close and requests a new interstitial, so the ad is loaded again
        // for the next tap.
        HiddenActivity.interstitialAdHelper.setAdListener(new ads.AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
                HiddenActivity.requestNewInterstitial(hidden);
            }
        });
        // Position 0 is expected to raise the close count to 1, while position 1 leaves it at 1,
        // so only even positions show the ad; both taps still start the viewer with their
        // position.
        for (int position = 0; position < 2; position++) {
            hidden.gridView_list.getAdapter().getView(position, null, hidden.gridView_list).findViewById(R.id.bin_cv).performClick();
            Intent open = shadowOf(hidden).getNextStartedActivity();
            assertEquals(HiddenPhotoActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(position, open.getIntExtra("list_h", -1));
            assertEquals(1, closed[0]);
        }
        assertTrue(HiddenActivity.interstitialAdHelper.isLoaded());
    }

    @Test
    public void theHiddenAdReloadsWhenItCloses() {
        grid();
        // The ad is shown under the activity's own listener, which must reload it by itself.
        HiddenActivity.interstitialAdHelper.ad.show();
        assertTrue(HiddenActivity.interstitialAdHelper.isLoaded());
    }

    @Test
    public void theViewerDeletesForGoodAndRestores() throws Exception {
        File a = TestMedia.file(MediaPaths.hiddenDir, "a.png", 1000);
        // The name holds two dots; the title "b.x" checked below shows that only the last
        // extension is dropped.
        File b = TestMedia.file(MediaPaths.hiddenDir, "b.x.png", 1000);
        File c = TestMedia.file(MediaPaths.hiddenDir, "c.png", 1000);
        grid();
        // The index is looked up because the grid's order is not fixed by the order the files were
        // created in.
        int bIndex = HiddenActivity.fnames.indexOf(b);
        ActivityController<HiddenPhotoActivity> screen = viewer(bIndex);
        HiddenPhotoActivity viewer = screen.get();
        assertEquals("b.x", viewer.titleView.getText().toString());

        // Deleting removes b from disk and from the shared fnames list (3 to 2). The viewer then
        // shows the entry before it, or index 0 when b was first: bIndex 2 gives fnames.get(1),
        // bIndex 0 gives fnames.get(0).
        viewer.deleteButton.performClick();
        assertFalse(b.exists());
        assertEquals(2, HiddenActivity.fnames.size());
        assertEquals(HiddenActivity.fnames.get(Math.max(0, bIndex - 1)), viewer.currentFile);
        assertEquals(viewer.currentFile, TestMedia.shownPage(viewer.viewPager));

        File shown = viewer.currentFile;
        // Restore moves the shown file from hiddenDir to restoreDir under the same name and drops
        // it from fnames.
        viewer.restoreButton.performClick();
        assertFalse(shown.exists());
        assertTrue(new File(MediaPaths.restoreDir + shown.getName()).exists());
        assertEquals("Restore Photo Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, HiddenActivity.fnames.size());
        assertEquals(viewer.currentFile, TestMedia.shownPage(viewer.viewPager));

        // Deleting the last remaining photo leaves neither a nor c on disk.
        viewer.deleteButton.performClick();
        assertFalse(a.exists() || c.exists());
        TestMedia.returnToMain(screen);
    }

    @Test
    public void afterASwipeTheTitleAndDeleteFollowThePhotoOnScreen() throws Exception {
        TestMedia.file(MediaPaths.hiddenDir, "a.png", 1000);
        TestMedia.file(MediaPaths.hiddenDir, "b.png", 1000);
        grid();
        File first = HiddenActivity.fnames.get(0), second = HiddenActivity.fnames.get(1);
        HiddenPhotoActivity viewer = viewer(0).get();
        // After a swipe, the title and the delete target must follow the page on screen, not the
        // position the viewer was opened with.
        viewer.viewPager.setCurrentItem(1);
        assertEquals(second.getName().replace(".png", ""), viewer.titleView.getText().toString());
        viewer.deleteButton.performClick();
        assertFalse(second.exists());
        assertTrue(first.exists());
    }

    @Test
    public void backLeavesTheViewer() throws Exception {
        TestMedia.file(MediaPaths.hiddenDir, "a.png", 1000);
        grid();
        HiddenPhotoActivity viewer = viewer(0).get();
        viewer.backButton.performClick();
        assertTrue(viewer.isFinishing());
    }
}
