/*
 * Tests PopupPlayerService, which plays a video list in an overlay window. A start command with
 * "position", "list" and "current" (milliseconds) adds one overlay view and resumes the player at
 * that item and time. A second start command releases the old player and starts again at the new
 * position while keeping the same single view. The close button removes the view, releases the
 * player and stops the service. assertReleased detects a release by waiting for the player's
 * playback thread to end.
 */
package belsara.hdvideoplayer.player.videoplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.TestMedia;
import model.Video;
import service.PopupPlayerService;

@RunWith(RobolectricTestRunner.class)
public class PopupPlayerTest {

    /** A released player's playback thread ends. */
    static void assertReleased(Thread playback) throws InterruptedException {
        // Waits up to five seconds; a thread still alive afterwards means the player was not
        // released.
        playback.join(5000);
        assertFalse(playback.isAlive());
    }

    @Test
    public void thePopupPlaysTheSameItemAndTimeUntilClosed() throws Exception {
        ArrayList<Video> list = new ArrayList<>();
        list.add(new Video(TestMedia.file("Movies", "first.mp4", 1000).getAbsolutePath(), "first"));
        list.add(new Video(TestMedia.file("Movies", "second.mp4", 1000).getAbsolutePath(), "second"));
        Intent intent = new Intent().putExtra("position", 1).putExtra("list", list).putExtra("current", 5000L);
        // Flags 0 and start id 1; the second command below uses start id 2.
        ServiceController<PopupPlayerService> controller = Robolectric.buildService(PopupPlayerService.class, intent).create().startCommand(0, 1);
        PopupPlayerService service = controller.get();
        // The shadow records every view the service adds to its window manager.
        ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);

        assertEquals(1, windows.getViews().size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.popupView.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(1, service.player.getCurrentWindowIndex());
        // A 500 ms tolerance allows for playback moving on after the seek to 5000 ms.
        assertEquals(5000, service.player.getCurrentPosition(), 500);

        // The thread is captured before the second command so its end can be checked once that
        // player is replaced.
        Thread first = service.player.getPlaybackLooper().getThread();
        controller.withIntent(intent.putExtra("position", 0)).startCommand(0, 2);
        assertReleased(first);
        assertEquals(1, windows.getViews().size());
        // The very same view remains, so the restart reused the window instead of adding a second
        // one.
        assertSame(service.popupView, windows.getViews().get(0));
        assertEquals(0, service.player.getCurrentWindowIndex());

        service.popupView.findViewById(R.id.popup_close).performClick();
        assertEquals(0, windows.getViews().size());
        assertReleased(service.player.getPlaybackLooper().getThread());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
