/*
 * Robolectric tests for the video-folder grid in MainActivity's "Video" fragment, the list screen
 * a folder opens, and each folder's popup menu. setUp writes three videos across the Movies and
 * Camera buckets plus a text file. openFolders prepares the device, starts MainActivity, replaces
 * the static interstitial's listener with one that counts closes and reloads, and returns the
 * grid's adapter. indexOf, openMenu and choose let a test reach a folder by name and pick a menu
 * item without relying on the grid's order.
 */
package belsara.hdvideoplayer.player.videoplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.List;

import app.gallery.AlbumViewHolder;
import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.TestMedia;
import belsara.hdvideoplayer.player.videoplayer.activity.MainActivity;
import belsara.hdvideoplayer.player.videoplayer.video.activity.VideoListActivity;
import belsara.hdvideoplayer.player.videoplayer.video.activity.VideoPlayerActivity;
import belsara.hdvideoplayer.player.videoplayer.video.fragment.VideoFolderFragment;
import model.Video;
import model.VideoFolder;

@RunWith(RobolectricTestRunner.class)
public class VideoFolderTest {
    /**
     * b.mkv, whose path the Movies folder is expected to report as its own.
     */
    File newest;
    /**
     * Incremented by the ad listener set in openFolders; JUnit builds a new instance per test, so
     * it starts at 0.
     */
    int closedAds;

    @Before
    public void setUp() throws Exception {
        TestMedia.file("Movies", "a.mp4", 1000);
        newest = TestMedia.file("Movies", "b.mkv", 2000);
        TestMedia.file("Camera", "c.mp4", 1500);
        // Not a video, so Camera's count stays "1".
        TestMedia.file("Camera", "notes.txt", 1500);
    }

    VideoFolderFragment.VideoFolderAdapter openFolders() {
        // Must come before the activity starts: without it the grid gets no adapter and permission
        // is requested instead, as the permission test shows.
        TestMedia.setUpDevice();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // interstitialAd is static, so swapping its listener after setup affects every ad the
        // fragment shows later.
        MainActivity.interstitialAd.setAdListener(new ads.AdListener() {
            @Override
            public void onAdClosed() {
                closedAds++;
                MainActivity.reloadAd(main);
            }
        });
        return (VideoFolderFragment.VideoFolderAdapter) grid(main).getAdapter();
    }

    GridView grid(MainActivity main) {
        return ((VideoFolderFragment) main.getFragmentManager().findFragmentByTag("Video")).gridView;
    }

    /**
     * Folder order is not assumed; a missing name fails with an AssertionError that carries the
     * name.
     */
    int indexOf(VideoFolderFragment.VideoFolderAdapter adapter, String name) {
        for (int i = 0; i < adapter.folders.size(); i++) {
            if (adapter.folders.get(i).name.equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    PopupMenu openMenu(VideoFolderFragment.VideoFolderAdapter adapter, int position) {
        // Builds a fresh row for the position with the grid as parent and taps its more icon;
        // ShadowPopupMenu hands back the menu shown last.
        View row = adapter.getView(position, null, grid((MainActivity) adapter.activity));
        row.findViewById(R.id.iv_more).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    void choose(PopupMenu menu, int id) {
        // Calls the menu's click listener directly with the chosen item, so the menu never has to
        // be drawn.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
    }

    @Test
    public void oneCellPerBucketWithItsCount() {
        VideoFolderFragment.VideoFolderAdapter adapter = openFolders();
        // Two cells: the text file adds no bucket and Movies' two videos share one.
        assertEquals(2, adapter.getCount());
        int movies = indexOf(adapter, "Movies");
        AlbumViewHolder cell = (AlbumViewHolder) adapter.getView(movies, null, null).getTag();
        assertEquals("Movies", cell.title.getText().toString());
        // The cell shows a formatted "2 Videos", while VideoFolder.count holds the bare number as
        // a string.
        assertEquals("2 Videos", cell.count.getText().toString());
        assertEquals(newest.getAbsolutePath(), adapter.folders.get(movies).path);
        assertEquals("1", adapter.folders.get(indexOf(adapter, "Camera")).count);
        // ShadowCloseGuard collects an error for each resource reclaimed without being closed; any
        // such stack passing through loadFolders fails the test.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            for (StackTraceElement at : open.getStackTrace()) {
                assertFalse("a cursor of loadFolders is left open", at.getMethodName().equals("loadFolders"));
            }
        }
    }

    @Test
    public void withoutStorageTheFolderListAsksForItAndLoadsOnceAllowed() {
        // Without setUpDevice the grid has no adapter and write then read storage permission are
        // requested.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        assertNull(grid(main).getAdapter());
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[1]);

        TestMedia.setUpDevice();
        // Pausing and resuming once access exists makes the fragment load the two folders.
        screen.pause().resume();
        assertEquals(2, grid(main).getAdapter().getCount());
    }

    @Test
    public void theRationaleDialogOpensThisAppsSettings() {
        // With a rationale due, the activity shows the "Need Permissions" dialog instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertNull(shadowOf(main).getLastRequestedPermission());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permissions", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted tasks so the click's effect has happened before the started intent is read.
        TestMedia.idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + main.getPackageName()), settings.getData());
    }

    @Test
    public void aTapOpensTheFolderAndEverySecondOpenShowsTheAd() {
        VideoFolderFragment.VideoFolderAdapter adapter = openFolders();
        GridView grid = grid((MainActivity) adapter.activity);
        int camera = indexOf(adapter, "Camera");
        VideoFolder folder = adapter.folders.get(camera);
        // Tap one opens VideoListActivity with the folder's id and name and shows no ad; tap two
        // shows it (count 1); tap three does not, so the ad comes on every second open.
        grid.performItemClick(null, camera, camera);
        Intent open = shadowOf(adapter.activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(folder.id, open.getStringExtra("id"));
        assertEquals("Camera", open.getStringExtra("name"));
        assertEquals(0, closedAds);
        grid.performItemClick(null, camera, camera);
        assertEquals(1, closedAds);
        grid.performItemClick(null, camera, camera);
        assertEquals(1, closedAds);
    }

    @Test
    public void theMenusPlayOpensTheFolderAndShowsTheAdFirst() {
        VideoFolderFragment.VideoFolderAdapter adapter = openFolders();
        int movies = indexOf(adapter, "Movies");
        // Play from the menu shows the ad first, so the count is already 1 after one use.
        choose(openMenu(adapter, movies), R.id.play);
        Intent open = shadowOf(adapter.activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(adapter.folders.get(movies).id, open.getStringExtra("id"));
        assertEquals("Movies", open.getStringExtra("name"));
        assertEquals(1, closedAds);
    }

    @Test
    public void theMenusPropertiesShowTheCountAndPath() {
        VideoFolderFragment.VideoFolderAdapter adapter = openFolders();
        choose(openMenu(adapter, indexOf(adapter, "Movies")), R.id.properties);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // fsize holds the folder's video count and location the path of its newest file.
        assertEquals("2", ((TextView) dialog.findViewById(R.id.fsize)).getText().toString());
        assertEquals(newest.getAbsolutePath(), ((TextView) dialog.findViewById(R.id.location)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestMedia.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theMenusDeleteRemovesTheVideoAndTheRowOnlyOnDelete() {
        VideoFolderFragment.VideoFolderAdapter adapter = openFolders();
        choose(openMenu(adapter, indexOf(adapter, "Movies")), R.id.delete);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the file and both rows.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestMedia.idle();
        assertTrue(newest.exists());
        assertEquals(2, adapter.getCount());

        choose(openMenu(adapter, indexOf(adapter, "Movies")), R.id.delete);
        dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button deletes b.mkv, and the Movies row leaves the adapter even though
        // that folder also held a.mp4.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestMedia.idle();
        assertFalse(newest.exists());
        assertEquals(1, adapter.getCount());
        assertEquals("Camera", adapter.folders.get(0).name);
    }

    @Test
    public void aFoldersVideosPlayFromTheTappedOne() {
        VideoFolderFragment.VideoFolderAdapter adapter = openFolders();
        VideoFolder folder = adapter.folders.get(indexOf(adapter, "Movies"));
        Intent open = new Intent().putExtra("id", folder.id).putExtra("name", folder.name);
        // The list screen is started with the same id and name extras the grid tap sends.
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, open).setup().get();
        assertEquals("Movies", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(2, list.videos.size());
        assertEquals("a", list.videos.get(0).title);
        // Videos come out with a first and b second, and the title is the file name without
        // extension.
        assertEquals(newest.getAbsolutePath(), list.videos.get(1).path);

        android.widget.ListView view = list.findViewById(R.id.video_list);
        // Tapping row 1 starts the player at position 1 with the whole folder list, not just the
        // tapped video.
        view.performItemClick(null, 1, 1);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));
        List<Video> videos = (List<Video>) play.getSerializableExtra("list");
        assertEquals("b", videos.get(1).title);

        list.findViewById(R.id.bk).performClick();
        assertTrue(list.isFinishing());
    }
}
