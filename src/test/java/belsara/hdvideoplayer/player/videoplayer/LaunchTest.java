/*
 * Checks the launcher's storage-permission flow under Robolectric: asking when the permission is
 * missing, starting the main screen and finishing when it is granted or already held, and showing
 * a rationale dialog that asks only after OK is pressed. The first test then builds the main
 * screen from the started intent and checks that it opens on the video folder list.
 */
package belsara.hdvideoplayer.player.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belsara.hdvideoplayer.player.videoplayer.activity.MainActivity;
import belsara.hdvideoplayer.player.videoplayer.ui.LauncherActivity;
import belsara.hdvideoplayer.player.videoplayer.video.fragment.VideoFolderFragment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherAsksForStorageThenOpensMainWithVideoFolders() {
        // setup() runs create, start and resume; with nothing granted the launcher requests the
        // permission.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        // The launcher stays open while the request is unanswered.
        assertFalse(launcher.isFinishing());

        // The media provider and permissions are set up before the grant, because the main screen
        // built from the next intent reads media when it opens.
        TestMedia.setUpDevice();
        // Request code 1 with a granted result is handled as the answer to the launcher's own
        // request.
        launcher.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof VideoFolderFragment);
    }

    @Test
    public void launcherWithStorageGrantedOpensMainAtOnce() {
        // Granted before the launcher is built, so it needs no request at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertNull(shadowOf(launcher).getLastRequestedPermission());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void theRationaleDialogAsksOnlyOnOk() {
        // With the rationale flag set, the launcher shows its dialog instead of requesting at
        // once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertNull(shadowOf(launcher).getLastRequestedPermission());
        assertTrue(launcher.openDialog.isShowing());
        launcher.openDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main looper by the button's click.
        TestMedia.idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
    }
}
