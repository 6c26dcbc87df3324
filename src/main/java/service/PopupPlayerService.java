package service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import belsara.hdvideoplayer.player.videoplayer.R;

import model.Video;

/**
 * A small floating window over other apps that goes on playing the player screen's list
 * ("list") from its item ("position") and time ("current"); its close control ends it.
 */
public class PopupPlayerService extends Service {
    /**
     * Kept in fields so a later start, and the close button, can remove the window and release the
     * player from that earlier run.
     */
    public WindowManager windowManager;
    public View popupView;
    public SimpleExoPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // One popup at a time: a new start replaces the window that is still shown.
        if (popupView != null && popupView.getParent() != null) {
            // The old player is released before a new one is built, so two players never play at
            // once.
            windowManager.removeView(popupView);
            player.release();
        }
        // The "list" extra must be present, while "position" and "current" default to the first
        // item at time 0.
        List<Video> playlist = (List<Video>) intent.getSerializableExtra("list");
        player = new SimpleExoPlayer.Builder(this).build();
        for (Video video : playlist) {
            player.addMediaItem(MediaItem.fromUri(video.path));
        }
        // Seeking before prepare sets where playback begins once the player is ready.
        player.seekTo(intent.getIntExtra("position", 0), intent.getLongExtra("current", 0));
        player.prepare();
        player.setPlayWhenReady(true);

        popupView = LayoutInflater.from(this).inflate(R.layout.popup_player, null);
        ((PlayerView) popupView.findViewById(R.id.popup_player_view)).setPlayer(player);
        popupView.findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                windowManager.removeView(popupView);
                player.release();
                stopSelf();
            }
        });

        // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        // windowManager is assigned only here, so both the close handler and the next start's
        // removal depend on this run having completed.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(popupView, params);
        // START_NOT_STICKY means the service is not recreated after its process is killed unless a
        // new start intent arrives.
        return START_NOT_STICKY;
    }
}
