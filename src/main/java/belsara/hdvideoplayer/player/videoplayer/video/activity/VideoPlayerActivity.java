/*
 * Plays one video, or a list of videos, full screen with ExoPlayer and wires the on-screen
 * controls around that player. onCreate reads the intent: a "list" of Video entries with a
 * starting "position" index and a "current" offset in milliseconds, or else a single data URI. It
 * builds one media source per entry, prepares the player and seeks into it, then attaches click
 * handlers for share, lock, resize, brightness, volume, speed, repeat, equalizer, rotate, popup,
 * playlist and snapshot. The fields position, playlist and locked are shared across handlers: the
 * player listener keeps position in step with the playing window, and lockButton, showControls,
 * onBackPressed and onPause together keep locked matched to which controls are visible. The popup
 * path checks the overlay permission, and startPopupService hands the same three extras to
 * PopupPlayerService before this activity closes.
 */
package belsara.hdvideoplayer.player.videoplayer.video.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import adapter.PlaylistAdapter;

import equalizer.EqualizerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import belsara.hdvideoplayer.player.videoplayer.R;

import model.Video;

import service.PlayerService;
import service.PopupPlayerService;

import util.AppPreferences;
import util.PlayerTouchListener;

import text.StringUtils;

public class VideoPlayerActivity extends AppCompatActivity {
    /**
     * Current speed with pitch fixed at 1.0; onCreate sets it from the saved speed and
     * setPlaybackSpeed replaces it.
     */
    public PlaybackParameters playbackParams;
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public ImageButton rotateButton, popupButton, playlistButton, screenshotButton, cropButton;
    public ImageButton equalizerButton, lockButton, unlockButton, backButton, shareButton, brightnessButton, volumeButton;
    /**
     * position is the playlist index and also the player window index, because onCreate builds one
     * window per entry in list order. titleWidth is the pixel size measured once in onCreate and
     * reused by onConfigurationChanged. resizeMode records the mode cropButton last applied,
     * starting at fit.
     */
    public int position, titleWidth, resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
    /**
     * Offset in milliseconds into the starting window, from the "current" extra, or 0 when the
     * extra is absent.
     */
    public long startPosition;

    /**
     * Indexed by position in share, snapshot, title updates and startPopupService, so every window
     * index must have a matching entry.
     */
    public List<Video> playlist;
    public MediaSource mediaSource;
    public TextView titleText;
    /**
     * savedSpeed is the last stored speed multiplier, 1 by default. brightness is the stored
     * window brightness as a fraction, applied through lp.
     */
    public float savedSpeed, brightness;
    /**
     * locked is flipped by lockButton and by showControls; repeatOne tracks whether the player is
     * in repeat-one mode.
     */
    public Boolean locked = false, repeatOne = false;
    /**
     * speedText and volumeText are rebound each time their dialog opens, so they point at the most
     * recently opened dialog's labels.
     */
    public TextView speedText, playbackSpeedText, volumeText;
    public ImageView snapshotView;
    public ImageButton repeatButton;
    /**
     * True between onServiceConnected and onServiceDisconnected of the connection created in the
     * constructor.
     */
    public boolean serviceBound;
    public PlayerService serviceBinder;
    /**
     * Bottom sheet that holds the playlist; the player listener dismisses it when playback moves
     * to another entry.
     */
    public BottomSheetDialog playlistSheet;

    /**
     * The window's attributes are kept here so the brightness seek bar can change screenBrightness
     * and apply them again without looking them up.
     */
    public WindowManager.LayoutParams lp;
    public SeekBar volumeSeekBar;
    /**
     * STREAM_MUSIC on this manager is what the volume dialog reads and sets; the touch listener
     * receives it too.
     */
    public AudioManager audioManager;

    /**
     * Takes the speed as a whole percentage: 125 becomes 1.25f, the dialog label shows "125" and
     * the player label "1.25X", with pitch left at 1.0. In this class only the speed dialog's
     * buttons call it, after speedText has been bound to that dialog's label.
     */
    public static void setPlaybackSpeed(VideoPlayerActivity videoPlayerActivity, int speed) {

        videoPlayerActivity.speedText.setText(Integer.toString(speed));
        float currentSpeed = speed / 100.0f;
        videoPlayerActivity.playbackSpeedText.setText(String.format("%sX", Float.valueOf(currentSpeed)));
        videoPlayerActivity.playbackParams = new PlaybackParameters(currentSpeed, 1.0f);
        videoPlayerActivity.player.setPlaybackParameters(videoPlayerActivity.playbackParams);

        // commit writes synchronously under "last_speed", the key that onCreate and the speed
        // dialog both read back.
        AppPreferences.getInstance(videoPlayerActivity.getApplicationContext()).preferences.edit().putFloat("last_speed", currentSpeed).commit();

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the video fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.videoplayer_activity);

        // Real metrics include the system bar areas, so the size is that of the whole display in
        // its current rotation.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);
        brightness = AppPreferences.getInstance(this).getBrightness();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        savedSpeed = AppPreferences.getInstance(this).preferences.getFloat("last_speed", 1);
        playerView = (PlayerView) findViewById(R.id.player_view);
        // These keys match the extras that startPopupService sends, so the popup and this activity
        // can hand playback to each other.
        position = getIntent().getIntExtra("position", 0);
        playlist = (List<Video>) getIntent().getSerializableExtra("list");
        startPosition = getIntent().getLongExtra("current", 0);


        // Renderers, track selector and load control are all default; only the speed set below
        // differs from stock playback.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        DefaultLoadControl loadControl = new DefaultLoadControl();
        this.player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "com.example.gallery"));

        // One progressive source per entry keeps window i equal to playlist index i. A single
        // entry is used as it is, and two or more entries are wrapped in one concatenation so the
        // player moves from entry to entry.
        if (playlist != null) {
            MediaSource[] mediaSources = new MediaSource[playlist.size()];
            for (int i = 0; i < playlist.size(); i++) {
                mediaSources[i] = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(Uri.parse(playlist.get(i).path));
            }

            if (mediaSources.length == 1) {
                mediaSource = mediaSources[0];
            } else {
                mediaSource = new ConcatenatingMediaSource(mediaSources);
            }

        } else {
            // With no list, the intent's data string is the only source, so the player has exactly
            // one window.
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(Uri.parse(getIntent().getDataString()));
        }

        // Applies the stored brightness to this window only; the system brightness setting is left
        // unchanged.
        lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);

        // Speed is set before prepare so the first frames already play at the saved rate. seekTo
        // takes a window index and milliseconds, for example position 2 and 30000 starts the third
        // entry at 0:30.
        playbackParams = new PlaybackParameters(savedSpeed, 1.0f);
        this.player.setPlaybackParameters(playbackParams);
        playerView.setPlayer(player);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        player.seekTo(position, startPosition);

        rotateButton = (ImageButton) findViewById(R.id.rotate);
        lockButton = (ImageButton) findViewById(R.id.lock);
        unlockButton = (ImageButton) findViewById(R.id.unlock);
        cropButton = (ImageButton) findViewById(R.id.exo_crop);
        backButton = (ImageButton) findViewById(R.id.back);
        shareButton = (ImageButton) findViewById(R.id.share);
        brightnessButton = (ImageButton) findViewById(R.id.brightness);
        volumeButton = (ImageButton) findViewById(R.id.exo_volume);
        playbackSpeedText = (TextView) findViewById(R.id.pspeed);
        repeatButton = (ImageButton) findViewById(R.id.repeat);
        equalizerButton = (ImageButton) findViewById(R.id.equlizer);
        popupButton = (ImageButton) findViewById(R.id.popup);
        playlistButton = (ImageButton) findViewById(R.id.playlist);
        screenshotButton = (ImageButton) findViewById(R.id.screenshot);
        snapshotView = findViewById(R.id.iv_ssimage);
        // The sheet's list starts scrolled to the current entry, and the adapter gets the player
        // along with the list.
        playlistSheet = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.playlist_sheet, null);
        RecyclerView recyclerView = (RecyclerView) sheetView.findViewById(R.id.r1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getLayoutManager().scrollToPosition(position);
        recyclerView.setAdapter(new PlaylistAdapter(this, playlist, player));
        playlistSheet.setContentView(sheetView);
        // Shows the saved multiplier, for example 1.5 as "1.5X".
        playbackSpeedText.setText(String.format("%sX", Float.valueOf(savedSpeed)));


        // Goes through onBackPressed, so while locked this button does nothing either.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The shared stream and text are the current playlist entry; a lone intent URI is a
        // one-item list.
        shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Playback pauses first so the video does not keep running behind the chooser.
                player.setPlayWhenReady(false);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                Uri stream = Uri.parse(playlist.get(position).path);
                // A file goes out as this app's content URI, which the receiving app is granted to
                // read.
                if (!ContentResolver.SCHEME_CONTENT.equals(stream.getScheme())) {
                    // getUriForFile needs a provider whose authority is the package name followed
                    // by ".provider"; a path outside that provider's configured folders makes it
                    // throw.
                    stream = FileProvider.getUriForFile(VideoPlayerActivity.this, getPackageName() + ".provider", new File(stream.getPath()));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, stream);
                // The entry's title is sent both as the text and as the subject.
                shareIntent.putExtra(Intent.EXTRA_TEXT, playlist.get(position).title);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, playlist.get(position).title);
                startActivity(Intent.createChooser(shareIntent, "Share Video"));
            }
        });

        // The controls are hidden with INVISIBLE, so they keep their layout space. While
        // locked is true, onBackPressed ignores the back key, and only showControls brings the
        // controls back.
        lockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // locked is flipped, not set to true, and showControls flips it again, so the two
                // must alternate to keep the flag matched to the hidden controls.
                locked = !locked;
                ((LinearLayout) findViewById(R.id.bottom_control)).setVisibility(View.INVISIBLE);
                ((LinearLayout) findViewById(R.id.center_left_control)).setVisibility(View.INVISIBLE);
                ((LinearLayout) findViewById(R.id.top_control)).setVisibility(View.INVISIBLE);
                ((LinearLayout) findViewById(R.id.center_right_control)).setVisibility(View.INVISIBLE);
                unlockButton.setVisibility(View.VISIBLE);
                // The stored "lock" value becomes true here and false in showControls.
                AppPreferences.getInstance(getApplicationContext()).preferences.edit().putBoolean("lock", true).commit();
            }
        });

        unlockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Restores the controls and flips locked back.
                showControls();
            }
        });

        // This cycles PlayerView resize modes fit, fill, zoom and back to fit.
        // resizeMode must stay one of these three values, or a click matches no branch and does
        // nothing.
        cropButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL;
                    cropButton.setImageResource(R.drawable.fit);
                } else if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    cropButton.setImageResource(R.drawable.zoom);
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
                } else if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    cropButton.setImageResource(R.drawable.full);
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                }
            }
        });

        brightnessButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A translucent full-screen theme lets the video show through behind the dialog.
                final Dialog dialog = new Dialog(VideoPlayerActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.brightness_dialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // Consume every key except the back key
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                        // Returning false for the back key's press and its release lets the
                        // dialog's default handling close it on back.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return false;
                        }
                        return true;
                    }
                });

                TextView text = (TextView) dialog.findViewById(R.id.progress);
                SeekBar seekbar = (SeekBar) dialog.findViewById(R.id.seekBar);
                // Stored brightness is a fraction, scaled to percent for the bar: 0.5 becomes 50.
                float currentBrightness = AppPreferences.getInstance(VideoPlayerActivity.this).getBrightness();
                seekbar.setProgress((int) (currentBrightness * 100));
                text.setText(Integer.toString((int) (currentBrightness * 100)));

                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onStopTrackingTouch(SeekBar arg0) {
                    }

                    public void onStartTrackingTouch(SeekBar arg0) {
                    }

                    @SuppressLint("SetTextI18n")
                    public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                        // Percent back to a fraction: 75 becomes 0.75f. The change applies at once
                        // and is stored, so the next onCreate starts at the same level.
                        lp.screenBrightness = progress / 100.0f;
                        getWindow().setAttributes(lp);
                        arg0.setProgress(progress);
                        text.setText(Integer.toString(progress));
                        AppPreferences.getInstance(getApplicationContext()).setBrightness(lp.screenBrightness);
                    }
                });

                ImageView v = dialog.findViewById(R.id.iv_close);
                v.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        volumeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Dialog dialog = new Dialog(VideoPlayerActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.volume_dialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // Same key rule as the brightness dialog: only the back key reaches the dialog.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return false;
                        }
                        return true;
                    }
                });

                volumeText = (TextView) dialog.findViewById(R.id.progress);
                volumeSeekBar = (SeekBar) dialog.findViewById(R.id.seekBar);
                // The bar's maximum is the stream's own maximum, so progress is the raw volume
                // step: with a maximum of 15 and volume 7, the bar sits at 7 of 15.
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                volumeSeekBar.setProgress(currentVolume);
                volumeText.setText(Integer.toString(currentVolume));


                volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onStopTrackingTouch(SeekBar arg0) {
                    }

                    public void onStartTrackingTouch(SeekBar arg0) {
                    }

                    @SuppressLint("SetTextI18n")
                    public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                        arg0.setProgress(progress);
                        volumeText.setText(Integer.toString(progress));
                        // Flags of 0 set the volume without showing the system volume panel.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    }
                });

                ImageView v = dialog.findViewById(R.id.iv_close);
                v.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        playbackSpeedText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Dialog dialog = new Dialog(VideoPlayerActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.playback_dialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // Same key rule: every key except back is consumed.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {


                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return false;
                        }
                        return true;
                    }
                });

                ImageButton sdown = (ImageButton) dialog.findViewById(R.id.sdown);
                ImageButton sup = (ImageButton) dialog.findViewById(R.id.sup);

                // speedText is bound to this dialog, so setPlaybackSpeed updates the label shown
                // here.
                speedText = (TextView) dialog.findViewById(R.id.dspeed);
                // Speed is kept as an integer percentage, 1.25 becoming 125. AtomicInteger serves
                // as a mutable holder, because the anonymous listeners can only capture
                // effectively final locals.
                final AtomicInteger speed = new AtomicInteger((int) (AppPreferences.getInstance(VideoPlayerActivity.this).preferences.getFloat("last_speed", 1) * 100));

                sdown.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // At or below 100 the step is 5, and above it 10. A step that would land
                        // below 24 is undone, so 25 is the floor: 30 goes to 25, and 25 goes to
                        // 20, which is undone back to 25.
                        if (speed.get() <= 100) {
                            speed.set(speed.get() - 5);
                            if (speed.get() < 24) {
                                speed.set(speed.get() + 5);
                            }
                        } else {
                            speed.set(speed.get() - 10);
                        }
                        // Applied even when the step was undone, which simply sets the same speed
                        // again.
                        setPlaybackSpeed(VideoPlayerActivity.this, speed.get());
                    }
                });

                sup.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Below 100 the step is 5, otherwise 10. A result above 401 is undone, so
                        // 400 is the ceiling: 390 goes to 400, and 400 goes to 410, which is
                        // undone back to 400.
                        if (speed.get() < 100) {
                            speed.set(speed.get() + 5);
                        } else {
                            speed.set(speed.get() + 10);
                            if (speed.get() > 401) {
                                speed.set(speed.get() - 10);
                            }
                        }
                        setPlaybackSpeed(VideoPlayerActivity.this, speed.get());
                    }
                });

                ImageView v = dialog.findViewById(R.id.iv_close);
                v.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        repeatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Switches between repeating the current entry and no repeat; repeatOne records
                // which mode is active.
                if (!repeatOne) {
                    repeatButton.setImageResource(R.drawable.repeatone);
                    player.setRepeatMode(Player.REPEAT_MODE_ONE);
                } else {
                    repeatButton.setImageResource(R.drawable.repeat);
                    player.setRepeatMode(Player.REPEAT_MODE_OFF);
                }
                repeatOne = !repeatOne;
            }
        });

        equalizerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The equalizer opens only once the player reports a positive audio session id;
                // before that, a click does nothing.
                int sessionId = player.getAudioSessionId();

                if (sessionId > 0)
                {
                    EqualizerFragment.Builder builder = EqualizerFragment.newBuilder();
                    builder.audioSessionId = sessionId;
                    // Colours are set as static values on EqualizerFragment before the instance is
                    // created.
                    EqualizerFragment.setTextColor(ContextCompat.getColor(VideoPlayerActivity.this, R.color.white));
                    EqualizerFragment.accentColor = ContextCompat.getColor(VideoPlayerActivity.this, R.color.colorAccent);
                    EqualizerFragment.setDarkColor(ContextCompat.getColor(VideoPlayerActivity.this, R.color.colorPrimaryDark));
                    EqualizerFragment.setBackgroundColor(ContextCompat.getColor(VideoPlayerActivity.this, R.color.colorPrimaryDark));
                    EqualizerFragment.highlightColor = ContextCompat.getColor(VideoPlayerActivity.this, R.color.colorAccent);
                    EqualizerFragment.newInstance(builder.audioSessionId).show(getSupportFragmentManager(), "eq");
                }
            }
        });


        titleText = (TextView) findViewById(R.id.title);
        // titleWidth is the display's shorter side in either orientation: width in portrait,
        // height in landscape. On a 1080 by 2340 screen it is 1080, so the title gets 1080 / 7 =
        // 154 px in portrait and 1080 px in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleWidth = displayMetrics.widthPixels;
            titleText.getLayoutParams().width = titleWidth / 7;
        } else {
            titleWidth = displayMetrics.heightPixels;
            titleText.getLayoutParams().width = titleWidth;
        }
        titleText.setLayoutParams(titleText.getLayoutParams());


        // With a list, the title is the entry's title. For a file URI it is the last path segment,
        // for a content URI its display name, and other schemes leave it blank. A lone URI then
        // becomes a one-item list, so share, screenshot and popup act on it.
        if (playlist != null)
            titleText.setText(playlist.get(position).title);
        else {
            // Without a list, onCreate expects data on the intent, and the scheme picks how the
            // title is found.
            String scheme = getIntent().getData().getScheme();
            if (scheme.equals("file")) {
                titleText.setText(getIntent().getData().getLastPathSegment());
            } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                // A null projection returns every column, and only DISPLAY_NAME is read from the
                // first row.
                Cursor cursor = getContentResolver().query(getIntent().getData(), null, null, null, null);
                titleText.setText("");
                if (cursor != null && cursor.moveToFirst()) {
                    titleText.setText(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
                }
                if (cursor != null)
                    cursor.close();
            } else
                titleText.setText("");
            playlist = Arrays.asList(new Video(getIntent().getDataString(), titleText.getText().toString()));
        }

        // The request switches between sensor landscape and portrait, and the choice stays fixed
        // until pressed again.
        rotateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        // Only position changes are acted on; the other callbacks are left empty.
        player.addListener(new Player.EventListener(){
            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }


            @Override
            public void onPositionDiscontinuity(int reason) {
                // A seek within the same entry, or a repeat-one loop, keeps the index, so only a
                // move to another entry updates position, the title and the sheet.
                int currentWindowIndex = player.getCurrentWindowIndex();
                if (currentWindowIndex != position) {
                    position = currentWindowIndex;
                    titleText.setText(playlist.get(currentWindowIndex).title);
                    playlistSheet.dismiss();
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onSeekProcessed() {

            }


            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

        });

        // Touches on the player view go to PlayerTouchListener, which gets the player, the view
        // and the audio manager.
        playerView.setOnTouchListener(new PlayerTouchListener(this, player, playerView, audioManager));

        popupButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // From Android M, drawing over other apps needs the overlay permission. Without
                // it, the settings page for this package opens with request code 2084, which
                // onActivityResult handles; otherwise the popup starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !Settings.canDrawOverlays(getApplicationContext())) {
                    StringBuilder uriBuilder = stringBuilderOf("package:").append(getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(uriBuilder.toString()));
                    startActivityForResult(intent, 2084);
                } else {
                    startPopupService();
                }
            }
        });

        playlistButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playlistSheet.show();
            }
        });

        screenshotButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The frame is decoded again from the current entry's file or URI, not taken from
                // the screen.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(getApplicationContext(), Uri.parse(playlist.get(position).path));
                Log.e("print", "onClick: " + (player.getCurrentPosition()) * 1000);
                // getFrameAtTime takes microseconds, so the value is scaled by 1000 before it is
                // used. A null frame, or a file that cannot be written, leads to the failure toast.
                Bitmap bitmap = retriever.getFrameAtTime(player.getCurrentPosition() * 1000);
                // The retriever is released once the frame is taken; the returned bitmap stays
                // usable after that.
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    // mkdirs does nothing when the folder already exists, so repeated captures
                    // write into the same folder.
                    File folder = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/FX Video Player");
                    System.out.println("dir-" + folder);
                    folder.mkdirs();
                    Random generator = new Random();

                    // Two random numbers are joined as text: 42 and then 7 + 2 give
                    // "IMAGE_429.jpg". Different pairs can give the same name, and an existing
                    // file with that name is deleted and replaced.
                    String filename = "/IMAGE_" + generator.nextInt(10000) + (generator.nextInt(10000) + 2) + ".jpg";
                    File file = new File(folder, filename);
                    if (file.exists())
                        file.delete();
                    // try-with-resources closes the stream even when compress or flush throws;
                    // quality 100 is the highest JPEG quality.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(VideoPlayerActivity.this, "Something may be Wrong...", Toast.LENGTH_LONG).show();
                        // Returning here skips the preview and the success toast when the file
                        // could not be written.
                        return;
                    }
                    // The captured frame is shown briefly, and the scale-down animation's end
                    // hides the view again until the next capture shows it.
                    snapshotView.setImageBitmap(bitmap);
                    snapshotView.setVisibility(View.VISIBLE);
                    // The preview view is visible only from here until the animation ends.
                    Animation scaleDown = AnimationUtils.loadAnimation(VideoPlayerActivity.this, R.anim.scaledown);
                    scaleDown.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            snapshotView.setAnimation(null);
                            snapshotView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    snapshotView.startAnimation(scaleDown);
                    Toast.makeText(VideoPlayerActivity.this, "Captured Snapshot", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(VideoPlayerActivity.this, "Something may be Wrong...", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // While locked, back is ignored entirely. Otherwise the player is released before the
        // activity finishes, and onDestroy calls release again.
        if (!locked) {
            player.release();
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, so the player is also released when the activity ends without
        // going through onBackPressed.
        player.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Leaving the screen while locked unlocks it, so the controls and the stored "lock" value
        // are restored before pausing.
        if (locked)
            showControls();

        // Only pauses; the player and its position stay intact until release.
        player.setPlayWhenReady(false);
        super.onPause();
    }

    /**
     * Flips locked, shows the four control groups and hides the unlock button. onPause calls it
     * only while locked, so there it always ends unlocked; the unlock button calls it with no
     * check.
     */
    public final void showControls() {
        locked = !locked;
        ((LinearLayout) findViewById(R.id.bottom_control)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.center_left_control)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.top_control)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.center_right_control)).setVisibility(View.VISIBLE);
        unlockButton.setVisibility(View.INVISIBLE);
        AppPreferences.getInstance(getApplicationContext()).preferences.edit().putBoolean("lock", false).commit();
    }

    /**
     * The constructor creates a ServiceConnection whose callbacks set only serviceBound and
     * serviceBinder.
     */
    public VideoPlayerActivity() {
        new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((PlayerService.LocalBinder) service).getService();
                serviceBinder = null;
                serviceBound = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                serviceBound = false;
            }
        };
    }

    /**
     * Used to build the "package:" URI for the overlay settings page.
     */
    public static StringBuilder stringBuilderOf(String text) {
        return StringUtils.toBuilder(text);
    }

    /**
     * Sends the current entry index, the whole list and the millisecond position, the same keys
     * onCreate reads, so the popup resumes at the same point. A lone URI was turned into a
     * one-item list in onCreate, and that list can be serialized as well. onBackPressed then
     * releases this player and closes the screen.
     */
    public final void startPopupService() {
        Intent serviceIntent = new Intent(VideoPlayerActivity.this, PopupPlayerService.class);
        serviceIntent.putExtra("position", position);
        serviceIntent.putExtra("list", (Serializable) playlist);
        serviceIntent.putExtra("current", player.getCurrentPosition());
        VideoPlayerActivity.this.startService(serviceIntent);
        onBackPressed();
    }

    /**
     * Reopens the overlay settings page for this package with request code 2084, so its result
     * arrives in onActivityResult again.
     */
    public final void requestOverlayPermission() {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StringBuilder uriBuilder = stringBuilderOf("package:").append(getPackageName());
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(uriBuilder.toString()));
        }
        startActivityForResult(intent, 2084);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2084) {
            // The settings screen returns no result of its own, so the grant itself is read back.
            // Without it, the explanation dialog shows and this activity closes.
            if (Settings.canDrawOverlays(getApplicationContext())) {
                startPopupService();
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Need Permissions");
                alertDialog.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
                // "GOTO SETTINGS" opens the settings page again, while "Cancel" only closes the
                // dialog.
                alertDialog.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        requestOverlayPermission();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialog.show();
                finish();
            }
            // Handled results stop here; any other request code goes to the superclass.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs only when a rotation is handled in place instead of recreating the activity, so
     * titleWidth still holds the value measured in onCreate.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Same sizing as onCreate: the full titleWidth in landscape and a seventh of it in
        // portrait, for example 1080 and 154 px. Other orientations leave the width unchanged.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                titleText.getLayoutParams().width = titleWidth;
                titleText.setLayoutParams(titleText.getLayoutParams());
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                titleText.getLayoutParams().width = titleWidth / 7;
                titleText.setLayoutParams(titleText.getLayoutParams());
                break;
            default:
                break;
        }
    }
}
