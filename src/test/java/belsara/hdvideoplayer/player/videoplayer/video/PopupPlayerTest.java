package belsara.hdvideoplayer.player.videoplayer.video;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void thePopupPlaysTheSameItemAndTimeUntilClosed() throws Exception {
        ArrayList<Video> list = new ArrayList<>();
        list.add(new Video(TestMedia.file("Movies", "first.mp4", 1000).getAbsolutePath(), "first"));
        list.add(new Video(TestMedia.file("Movies", "second.mp4", 1000).getAbsolutePath(), "second"));
        Intent intent = new Intent().putExtra("position", 1).putExtra("list", list).putExtra("current", 5000L);
        ServiceController<PopupPlayerService> controller = Robolectric.buildService(PopupPlayerService.class, intent).create().startCommand(0, 1);
        PopupPlayerService service = controller.get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);

        assertEquals(1, windows.getViews().size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.popupView.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(1, service.player.getCurrentWindowIndex());
        assertEquals(5000, service.player.getCurrentPosition(), 500);

        service.popupView.findViewById(R.id.popup_close).performClick();
        assertEquals(0, windows.getViews().size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
