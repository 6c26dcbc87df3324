/*
 * Checks the photo albums: the photo tab lists albums with their image counts ordered by newest
 * image, reloads after an image is hidden elsewhere, an album screen lists its images newest first
 * and refreshes on a swipe, an empty album closes, a tap opens the preview at that position after
 * the ad, and TimestampComparator orders numerically. setUp writes two images in Pictures, an
 * image and a text file in Camera and one image in .thumbnails, and makes background tasks run
 * inline.
 */
package belsara.hdvideoplayer.player.videoplayer.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import app.gallery.AlbumViewHolder;
import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.TestMedia;
import belsara.hdvideoplayer.player.videoplayer.activity.MainActivity;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.AlbumActivity;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.GalleryPreview;
import belsara.hdvideoplayer.player.videoplayer.photo.fragment.ImageFolderFragment;
import helper.DateFormatter;
import util.TimestampComparator;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
    File newest, oldest;

    @Before
    public void setUp() throws Exception {
        TestMedia.setUpDevice();
        // AsyncTask work runs at once on the calling thread, so each load is done when the call
        // that started it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        oldest = TestMedia.file("Pictures", "a.png", 1000);
        newest = TestMedia.file("Pictures", "b.png", 3000);
        TestMedia.file("Camera", "c.jpg", 2000);
        TestMedia.file("Camera", "notes.txt", 4000);
        TestMedia.file(".thumbnails", "t.png", 5000);
    }

    AlbumActivity openAlbum(String name) {
        // The extras are the album name and a position, which is what a tap on the album grid
        // sends.
        Intent intent = new Intent().putExtra("name", name).putExtra("int", 0);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        TestMedia.idle();
        return album;
    }

    @Test
    public void thePhotoItemListsTheAlbumsWithTheirCounts() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_photo);
        TestMedia.idle();
        ImageFolderFragment photos = (ImageFolderFragment) main.getFragmentManager().findFragmentByTag("Photos");
        // Two albums: the .thumbnails image and the text file add none, and Pictures comes first
        // because its newest image (3000) is newer than Camera's (2000).
        assertEquals(2, photos.gridView.getAdapter().getCount());
        AlbumViewHolder first = (AlbumViewHolder) photos.gridView.getAdapter().getView(0, null, photos.gridView).getTag();
        assertEquals("Pictures", first.title.getText().toString());
        assertEquals("2", first.count.getText().toString());
        assertEquals(newest.getAbsolutePath(), photos.albumList.get(0).get("path"));
        // The Camera entry's "date" value is "1".
        assertEquals("1", photos.albumList.get(1).get("date"));

        // Position 1 is Camera, so the started intent carries that name and position 1.
        photos.gridView.performItemClick(null, 1, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Camera", open.getStringExtra("name"));
        assertEquals(1, open.getIntExtra("int", -1));
    }

    @Test
    public void thePhotoPageReloadsWhenItResumesAfterAHide() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_photo);
        TestMedia.idle();
        ImageFolderFragment photos = (ImageFolderFragment) main.get().getFragmentManager().findFragmentByTag("Photos");
        // The main screen is paused as if the album and preview screens opened over it.
        main.pause();
        openAlbum("Pictures");
        // The preview hides one Pictures image, which also marks the folder list for a reload.
        Robolectric.buildActivity(GalleryPreview.class).setup().get().findViewById(R.id.iv_hiddenphoto).performClick();
        main.resume();
        // After the reload Pictures has one image left, a.png at 1000, so it now sorts after
        // Camera at 2000 and sits at position 1.
        AlbumViewHolder pictures = (AlbumViewHolder) photos.gridView.getAdapter().getView(1, null, photos.gridView).getTag();
        assertEquals("Pictures", pictures.title.getText().toString());
        assertEquals("1", pictures.count.getText().toString());
        // The reload sets the refresh mark back to 0.
        assertEquals(0, main.get().getSharedPreferences(main.get().getPackageName(), 0).getInt("REFRESH_FOLDER_LIST", -1));
    }

    @Test
    public void anAlbumShowsItsImagesNewestFirstAndRefreshes() throws Exception {
        AlbumActivity album = openAlbum("Pictures");
        assertEquals("Pictures", album.titleView.getText().toString());
        // b.png at 3000 comes before a.png at 1000; imageList is static, so the preview screens
        // read this same list.
        assertEquals(Arrays.asList(newest.getAbsolutePath(), oldest.getAbsolutePath()),
                Arrays.asList(AlbumActivity.imageList.get(0).get("path"), AlbumActivity.imageList.get(1).get("path")));
        assertEquals(2, album.galleryGrid.getAdapter().getCount());

        File added = TestMedia.file("Pictures", "d.png", 9000);
        // The refresh listener is private inside SwipeRefreshLayout, so it is read by reflection
        // and called as a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ArrayList<Runnable> loads = new ArrayList<>();
        // Loads are now queued instead of run, so the grid can be checked while one is pending.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(album.swipeRefresh)).onRefresh();
        // Nothing changes until the queued load runs.
        assertEquals(2, album.galleryGrid.getAdapter().getCount());
        loads.get(0).run();
        // Idling delivers the load's result to the main thread.
        TestMedia.idle();
        assertEquals(3, AlbumActivity.imageList.size());
        // d.png at 9000 is the newest, so it leads the list.
        assertEquals(added.getAbsolutePath(), AlbumActivity.imageList.get(0).get("path"));
        assertFalse(album.swipeRefresh.isRefreshing());

        album.backButton.performClick();
        assertTrue(album.isFinishing());
    }

    @Test
    public void anAlbumWithNoImagesCloses() {
        // No image matches the name, so the album closes as soon as it opens.
        assertTrue(openAlbum("Nothing").isFinishing());
    }

    @Test
    public void aTapOpensThePreviewAtThatImageAndShowsTheAd() {
        AlbumActivity album = openAlbum("Pictures");
        // A one-element array lets the anonymous listener count closes.
        int[] closed = {0};
        album.interstitialAd.setAdListener(new ads.AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        });
        GridView grid = album.galleryGrid;
        // The second image's view is tapped at position 1, so the preview is asked to open at id
        // 1.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent open = shadowOf(album).getNextStartedActivity();
        assertEquals(GalleryPreview.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("id", -1));
        // The ad has been shown and closed once by the time the tap returns.
        assertEquals(1, closed[0]);
    }

    @Test
    public void theAlbumAdReloadsWhenItCloses() {
        AlbumActivity album = openAlbum("Pictures");
        // Showing the ad directly makes the album's own close listener load a new one.
        album.interstitialAd.ad.show();
        assertTrue(album.interstitialAd.isLoaded());
    }

    @Test
    public void theComparatorOrdersByNumberNewestFirstOnDsc() {
        ArrayList<HashMap<String, String>> maps = new ArrayList<>();
        for (String timestamp : new String[]{"30", "100", "5"}) {
            // The timestamp string is passed as both the path and the timestamp, so each map's
            // path shows where it sorted; "t" lands under "date".
            maps.add(DateFormatter.createMediaMap("a", timestamp, timestamp, "t", null));
        }
        Collections.sort(maps, new TimestampComparator("timestamp", "dsc"));
        // Numeric order puts 100 before 30; text order would have put "30" first in descending
        // order.
        assertEquals("100 30 5", maps.get(0).get("path") + " " + maps.get(1).get("path") + " " + maps.get(2).get("path"));
        Collections.sort(maps, new TimestampComparator("timestamp", "asc"));
        assertEquals("5", maps.get(0).get("path"));
        assertEquals("t", maps.get(0).get("date"));
    }
}
