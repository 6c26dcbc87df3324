/*
 * Robolectric tests for VideoPlayerActivity, opened either with a "position" and "list" of Video
 * entries or with a single ACTION_VIEW uri. setUp prepares the device and writes two videos titled
 * first and second, and open(position) starts the player on them. The tests press controls on the
 * player screen and check the resulting player state, dialogs, saved preferences, started intents
 * and services. SharedClips stands in for another app's content provider so a content uri's
 * display name can be read; speedSteps, touch and drag are reused by several tests.
 */
package belsara.hdvideoplayer.player.videoplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.TestMedia;
import belsara.hdvideoplayer.player.videoplayer.video.activity.VideoPlayerActivity;
import equalizer.EqualizerFragment;
import model.Video;
import service.PopupPlayerService;
import util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * Filled by setUp for each test; open passes it as the "list" extra.
     */
    ArrayList<Video> list = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestMedia.setUpDevice();
        list.add(new Video(TestMedia.file("Movies", "first.mp4", 1000).getAbsolutePath(), "first"));
        list.add(new Video(TestMedia.file("Movies", "second.mp4", 1000).getAbsolutePath(), "second"));
    }

    VideoPlayerActivity open(int position) {
        Intent intent = new Intent().putExtra("position", position).putExtra("list", list);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Another app's provider that names each video by its uri's last segment. */
    public static class SharedClips extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns one row whose "_display_name" is the uri's last path segment; the projection,
         * selection and order are ignored. The player takes its title from this column, as the
         * last check of the title test shows.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theTitleIsTheEntrysOrTheFilesNameAndALoneUriIsServed() throws Exception {
        // From a list, the entry's title is shown.
        assertEquals("second", text(open(1), R.id.title));
        Uri file = Uri.fromFile(new File(list.get(0).path));
        // A lone file uri has no entry title, so the file name with its extension is shown, and
        // the playlist sheet has no rows.
        VideoPlayerActivity single = Robolectric.buildActivity(VideoPlayerActivity.class, new Intent(Intent.ACTION_VIEW, file)).setup().get();
        assertEquals("first.mp4", text(single, R.id.title));
        single.findViewById(R.id.playlist).performClick();
        assertEquals(0, ((RecyclerView) single.playlistSheet.findViewById(R.id.r1)).getAdapter().getItemCount());

        single.findViewById(R.id.share).performClick();
        // Share starts a chooser; the send intent itself sits inside it as EXTRA_INTENT.
        Intent share = shadowOf(single).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        TestMedia.assertSendsFile(single, share, share.getParcelableExtra(Intent.EXTRA_STREAM), new File(list.get(0).path));
        // Registers a frame at time 0 for this uri so the screenshot has a bitmap to save.
        ShadowMediaMetadataRetriever.addFrame(single.getApplicationContext(), file, 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        single.findViewById(R.id.screenshot).performClick();
        assertEquals("Captured Snapshot", ShadowToast.getTextOfLatestToast());
        // With overlay permission already granted, popup starts the service at once, passing a
        // one-item list whose path is the uri string.
        ShadowSettings.setCanDrawOverlays(true);
        single.findViewById(R.id.popup).performClick();
        List<Video> popup = (List<Video>) shadowOf(single).getNextStartedService().getSerializableExtra("list");
        assertEquals(1, popup.size());
        assertEquals(file.toString(), popup.get(0).path);

        // Registers the provider under the authority "clips"; getLastPathSegment decodes the
        // space, giving the title "shared clip.mp4".
        Robolectric.setupContentProvider(SharedClips.class, "clips");
        Intent shared = new Intent(Intent.ACTION_VIEW, Uri.parse("content://clips/shared clip.mp4"));
        assertEquals("shared clip.mp4", text(Robolectric.buildActivity(VideoPlayerActivity.class, shared).setup().get(), R.id.title));
    }

    /** Opens the speed dialog from a saved speed and presses one step button per entry. */
    void speedSteps(VideoPlayerActivity player, float saved, int button, int... expected) {
        // commit writes synchronously, so the dialog reads this speed when it opens.
        AppPreferences.getInstance(player).preferences.edit().putFloat("last_speed", saved).commit();
        player.findViewById(R.id.pspeed).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int speed : expected) {
            dialog.findViewById(button).performClick();
            // The dialog shows the speed as a whole percentage, while the player and the
            // preference hold it as a fraction (95 becomes 0.95).
            assertEquals(String.valueOf(speed), ((TextView) dialog.findViewById(R.id.dspeed)).getText().toString());
            assertEquals(speed / 100f, player.player.getPlaybackParameters().speed, 0.001f);
            assertEquals(speed / 100f, AppPreferences.getInstance(player).preferences.getFloat("last_speed", 0), 0.001f);
        }
        dialog.findViewById(R.id.iv_close).performClick();
    }

    @Test
    public void theSpeedStepsFollowTheRules() {
        VideoPlayerActivity player = open(0);
        assertEquals("1.0X", text(player, R.id.pspeed));
        // The steps are 5 below 100 and 10 from 100 up: 100 down gives 95 then 90, and 90 up gives
        // 95, 100, 110. The speed stays at 25 at the bottom (30 down gives 25 twice) and at 400 at
        // the top (390 up gives 400 twice).
        speedSteps(player, 1f, R.id.sdown, 95, 90);
        assertEquals("0.9X", text(player, R.id.pspeed));
        speedSteps(player, 0.9f, R.id.sup, 95, 100, 110);
        speedSteps(player, 1.1f, R.id.sdown, 100, 95);
        speedSteps(player, 0.3f, R.id.sdown, 25, 25);
        speedSteps(player, 3.9f, R.id.sup, 400, 400);
        assertEquals("4.0X", text(player, R.id.pspeed));

        player.findViewById(R.id.pspeed).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling first lets the dialog finish showing before the Back key, down then up, dismisses
        // it.
        TestMedia.idle();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void brightnessAndVolumeDialogsSetTheirLevels() {
        VideoPlayerActivity player = open(0);
        player.findViewById(R.id.brightness).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("50", ((TextView) dialog.findViewById(R.id.progress)).getText().toString());
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(40);
        assertEquals(0.4f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(0.4f, AppPreferences.getInstance(player).getBrightness(), 0.001f);
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());

        player.findViewById(R.id.exo_volume).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(3);
        assertEquals("3", ((TextView) dialog.findViewById(R.id.progress)).getText().toString());
        assertEquals(3, player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void lockHidesTheControlsAndBack() {
        VideoPlayerActivity player = open(0);
        int[] bars = {R.id.bottom_control, R.id.center_left_control, R.id.top_control, R.id.center_right_control};
        player.findViewById(R.id.lock).performClick();
        for (int bar : bars) {
            assertEquals(View.INVISIBLE, player.findViewById(bar).getVisibility());
        }
        assertEquals(View.VISIBLE, player.findViewById(R.id.unlock).getVisibility());
        // While locked, Back is swallowed and the activity stays open.
        player.onBackPressed();
        assertFalse(player.isFinishing());

        player.findViewById(R.id.unlock).performClick();
        for (int bar : bars) {
            assertEquals(View.VISIBLE, player.findViewById(bar).getVisibility());
        }
        assertEquals(View.INVISIBLE, player.findViewById(R.id.unlock).getVisibility());
        // The on-screen back button finishes the activity once unlocked.
        player.findViewById(R.id.back).performClick();
        assertTrue(player.isFinishing());
    }

    int icon(VideoPlayerActivity player, int button) {
        // Shows which drawable resource a button's current icon was created from.
        return shadowOf(((ImageButton) player.findViewById(button)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void resizeRepeatAndRotateCycleTheirStates() {
        VideoPlayerActivity player = open(0);
        // Each press moves the resize mode to PlayerView's FILL (3), then ZOOM (4), then FIT (0),
        // with the icon naming the mode that now applies.
        int[][] resize = {{3, R.drawable.fit}, {4, R.drawable.zoom}, {0, R.drawable.full}};
        for (int[] step : resize) {
            player.findViewById(R.id.exo_crop).performClick();
            assertEquals(step[0], player.playerView.getResizeMode());
            assertEquals(step[1], icon(player, R.id.exo_crop));
        }

        player.findViewById(R.id.repeat).performClick();
        // Repeat toggles between Player.REPEAT_MODE_ONE (1) and REPEAT_MODE_OFF (0), swapping its
        // icon.
        assertEquals(1, player.player.getRepeatMode());
        assertEquals(R.drawable.repeatone, icon(player, R.id.repeat));
        player.findViewById(R.id.repeat).performClick();
        assertEquals(0, player.player.getRepeatMode());
        assertEquals(R.drawable.repeat, icon(player, R.id.repeat));

        player.findViewById(R.id.rotate).performClick();
        // From portrait, rotate requests SENSOR_LANDSCAPE (6); once the configuration is
        // landscape, it requests PORTRAIT (1), so the choice follows the current orientation.
        assertEquals(6, player.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        player.findViewById(R.id.rotate).performClick();
        assertEquals(1, player.getRequestedOrientation());
    }

    @Test
    public void shareSendsTheCurrentVideo() throws Exception {
        VideoPlayerActivity player = open(1);
        player.findViewById(R.id.share).performClick();
        // Sharing pauses playback before the chooser opens.
        assertFalse(player.player.getPlayWhenReady());
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        TestMedia.assertSendsFile(player, share, share.getParcelableExtra(Intent.EXTRA_STREAM), new File(list.get(1).path));
        assertEquals("second", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aScreenshotSavesTheFrameOrSaysItFailed() throws Exception {
        VideoPlayerActivity player = open(0);
        // Screenshots are saved under "FX Video Player" in external storage; list() returns null
        // while that folder does not exist.
        File folder = new File(Environment.getExternalStorageDirectory(), "FX Video Player");
        player.findViewById(R.id.screenshot).performClick();
        // With no frame registered the capture fails, says so, and writes nothing.
        assertEquals("Something may be Wrong...", ShadowToast.getTextOfLatestToast());
        assertNull(folder.list());

        ShadowMediaMetadataRetriever.addFrame(player.getApplicationContext(), Uri.parse(list.get(0).path), 0,
                Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        // A plain file at the folder's path stops the folder being created, so the save fails even
        // with a frame.
        assertTrue(folder.createNewFile());
        player.findViewById(R.id.screenshot).performClick();
        assertEquals("Something may be Wrong...", ShadowToast.getTextOfLatestToast());
        folder.delete();
        player.findViewById(R.id.screenshot).performClick();
        assertEquals("Captured Snapshot", ShadowToast.getTextOfLatestToast());
        // A successful save writes one file named IMAGE_, digits and .jpg, and starts an animation
        // on snapshotView.
        assertTrue(folder.list()[0].matches("IMAGE_\\d+\\.jpg"));
        assertNotNull(player.snapshotView.getAnimation());
        // Advancing the main looper two seconds lets the animation end, which hides snapshotView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, player.snapshotView.getVisibility());

        // A new capture shows the view again with a fresh animation that has not ended.
        player.findViewById(R.id.screenshot).performClick();
        assertEquals(View.VISIBLE, player.snapshotView.getVisibility());
        assertFalse(player.snapshotView.getAnimation().hasEnded());
    }

    @Test
    public void aTapInThePlaylistJumpsToThatVideo() {
        VideoPlayerActivity player = open(0);
        player.findViewById(R.id.playlist).performClick();
        // Idling lets the sheet show and its RecyclerView lay out, without which
        // findViewHolderForAdapterPosition would find no row.
        TestMedia.idle();
        assertTrue(player.playlistSheet.isShowing());
        RecyclerView rows = player.playlistSheet.findViewById(R.id.r1);
        RecyclerView.ViewHolder second = rows.findViewHolderForAdapterPosition(1);
        assertEquals("second", ((TextView) second.itemView.findViewById(android.R.id.text1)).getText().toString());
        // Tapping a row moves the player to that window, updates the title and closes the sheet.
        second.itemView.performClick();
        TestMedia.idle();
        assertEquals(1, player.player.getCurrentWindowIndex());
        assertEquals("second", text(player, R.id.title));
        assertFalse(player.playlistSheet.isShowing());
    }

    @Test
    public void theEqualizerOpensOnThePlayersSession() {
        VideoPlayerActivity player = open(0);
        player.findViewById(R.id.equlizer).performClick();
        TestMedia.idle();
        EqualizerFragment equalizer = (EqualizerFragment) player.getSupportFragmentManager().findFragmentByTag("eq");
        // The equalizer fragment, tagged "eq", is given the player's audio session id as an
        // argument.
        assertEquals(player.player.getAudioSessionId(), equalizer.getArguments().getInt("audioSessionId"));
        assertTrue(equalizer.getDialog().isShowing());
        ViewGroup sliders = (ViewGroup) equalizer.getDialog().findViewById(android.R.id.content);
        ViewGroup bands = (ViewGroup) sliders.getChildAt(0);
        // The first child of the content view holds two views per band, with a SeekBar at index 1.
        assertEquals(2 * equalizer.equalizer.getNumberOfBands(), bands.getChildCount());
        assertTrue(bands.getChildAt(1) instanceof SeekBar);
    }

    @Test
    public void popupAsksForTheOverlayFirstThenCarriesOnInTheService() {
        VideoPlayerActivity player = open(1);
        // Without overlay permission, popup opens the system overlay settings page for this
        // package and the player stays open.
        player.findViewById(R.id.popup).performClick();
        Intent ask = shadowOf(player).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals(Uri.parse("package:" + player.getPackageName()), ask.getData());
        assertFalse(player.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        // The result comes back RESULT_CANCELED yet the service still starts, so the player checks
        // the permission again rather than the result code; it hands on the position, the full
        // list and the current time, then finishes.
        shadowOf(player).receiveResult(ask, Activity.RESULT_CANCELED, null);
        Intent popup = shadowOf(player).getNextStartedService();
        assertEquals(PopupPlayerService.class.getName(), popup.getComponent().getClassName());
        assertEquals(1, popup.getIntExtra("position", -1));
        assertEquals(list.size(), ((ArrayList<Video>) popup.getSerializableExtra("list")).size());
        assertTrue(popup.hasExtra("current"));
        assertTrue(player.isFinishing());
    }

    MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /**
     * Only a down and an up are sent, so the gesture is judged from its two end points alone.
     */
    void drag(VideoPlayerActivity player, float x1, float y1, float x2, float y2) {
        View view = player.playerView;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x1, y1));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x2, y2));
    }

    @Test
    public void touchesToggleTheControlsSeekAndSetTheVolume() {
        VideoPlayerActivity player = open(0);
        // A 1000 by 500 layout gives the distances below a fixed size to be measured against.
        player.playerView.layout(0, 0, 1000, 500);
        boolean shown = player.playerView.isControllerVisible();
        // A tap without movement toggles the controller, and a second tap restores it.
        drag(player, 100, 100, 100, 100);
        assertEquals(!shown, player.playerView.isControllerVisible());
        drag(player, 100, 100, 100, 100);
        assertEquals(shown, player.playerView.isControllerVisible());

        // A rightward drag of 500 px, half the width, with little vertical change is expected to
        // seek to about 30000 ms, give or take a second.
        drag(player, 100, 100, 600, 120);
        assertEquals(30000, player.player.getCurrentPosition(), 1000);

        // Starting at 5 leaves room for the volume to rise.
        player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int max = player.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // An upward drag of 100 px, a fifth of the 500 px height, raises the volume by a fifth of
        // the maximum, rounded: for a maximum of 15 that is 5 + 3 = 8.
        drag(player, 100, 450, 110, 350);
        assertEquals(5 + Math.round(max / 5f), player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
