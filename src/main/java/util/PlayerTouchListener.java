/*
 * Turns one touch on the player view into one action, decided only when the finger lifts, by
 * comparing the lift point with the point saved on the press. A short move inside the system touch
 * slop toggles the controls; otherwise the larger of the horizontal and vertical distances chooses
 * between seeking the player and setting the music stream volume.
 */
package util;

import android.app.Activity;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The player view's gestures: a tap shows or hides the controls, a horizontal drag seeks (a full
 * view width is a minute) and a vertical drag changes the music volume (a full view height is the
 * whole range, up when dragging up).
 */
public class PlayerTouchListener implements View.OnTouchListener {
    public final Activity activity;
    public final SimpleExoPlayer player;
    public final PlayerView playerView;
    public final AudioManager audioManager;
    /**
     * Set on ACTION_DOWN and read on ACTION_UP; moves in between are ignored.
     */
    public float downX, downY;

    public PlayerTouchListener(Activity activity, SimpleExoPlayer player, PlayerView playerView, AudioManager audioManager) {
        this.activity = activity;
        this.player = player;
        this.playerView = playerView;
        this.audioManager = audioManager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // The slop is scaled to the screen density, so a tap tolerates the same physical
            // jitter on every device.
            int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
            if (Math.abs(dx) < slop && Math.abs(dy) < slop) {
                if (playerView.isControllerVisible()) {
                    playerView.hideController();
                } else {
                    playerView.showController();
                }
            } else if (Math.abs(dx) > Math.abs(dy)) {
                // The drag's share of the view width becomes milliseconds: a 270-pixel drag on a
                // 1080-pixel view gives 0.25 × 60000 = 15000, a 15-second jump forward; a leftward
                // drag gives a negative offset.
                long offset = (long) (dx / view.getWidth() * 60000);
                // Clamped at 0 so that a long backward drag stops at the start.
                player.seekTo(Math.max(0, player.getCurrentPosition() + offset));
            } else {
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Screen y grows downward, so an upward drag has negative dy and subtracting it
                // raises the volume: with max 15, a 1000-pixel view, dy of -500 and volume 5,
                // Math.round(-7.5) is -7 and the new volume is 12.
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - Math.round(dy / view.getHeight() * max);
                // Clamped into 0..max; flag 0 asks for no volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
            }
        }
        // Consuming ACTION_DOWN is what makes the view deliver the later ACTION_UP to this
        // listener.
        return true;
    }
}
