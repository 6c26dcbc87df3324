/*
 * Receives media-session controller events and funnels them into one handleMessage(what, obj,
 * data) call, with a number for each kind of event. Below API 21 the constructor builds a
 * CallbackStub binder kept in callbackBinder; on API 21 and above it wraps itself in a
 * CallbackHolder for a CallbackProxy and leaves callbackBinder null. Both inner classes hold the
 * owner through a WeakReference, so they do not keep it alive, and events that arrive after it is
 * collected are dropped. Subclasses override handleMessage; the named on... hooks here do nothing.
 */
package app.mediasession;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class ControllerCallback implements IBinder.DeathRecipient {
    public MediaControllerCallback callbackBinder;

    public static class CallbackHolder implements PlatformCallback {
        public final WeakReference<ControllerCallback> owner;

        public CallbackHolder(ControllerCallback callback) {
            this.owner = new WeakReference<>(callback);
        }
    }

    public static class CallbackStub extends MediaControllerCallback.Stub {
        public final WeakReference<ControllerCallback> owner;

        public CallbackStub(ControllerCallback callback) {
            this.owner = new WeakReference<>(callback);
        }

        @Override
        public void onSessionDestroyed() {
            ControllerCallback callback = this.owner.get();
            if (callback != null) {
                callback.handleMessage(8, null, null);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            ControllerCallback callback = this.owner.get();
            if (callback != null) {
                callback.handleMessage(3, metadata, null);
            }
        }

        @Override
        public void onVolumeInfoChanged(ParcelableVolumeInfo info) {
            ControllerCallback callback = this.owner.get();
            if (callback != null) {
                PlaybackInfo playbackInfo = null;
                // A null info sends message 4 with a null payload; otherwise volumeType through
                // currentVolume are passed in that order.
                if (info != null) {
                    playbackInfo = new PlaybackInfo(info.volumeType, info.audioStream, info.controlType, info.maxVolume, info.currentVolume);
                }
                callback.handleMessage(4, playbackInfo, null);
            }
        }

        @Override
        public void onQueueTitleChanged(CharSequence title) {
            ControllerCallback callback = this.owner.get();
            if (callback != null) {
                callback.handleMessage(6, title, null);
            }
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            ControllerCallback callback = this.owner.get();
            if (callback != null) {
                callback.handleMessage(5, queue, null);
            }
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            ControllerCallback callback = this.owner.get();
            if (callback != null) {
                callback.handleMessage(7, extras, null);
            }
        }
    }

    public ControllerCallback() {
        if (Build.VERSION.SDK_INT >= 21) {
            CallbackHolder holder = new CallbackHolder(this);
            new CallbackProxy(holder);
            return;
        }
        this.callbackBinder = new CallbackStub(this);
    }

    public void onSessionDestroyed() {
    }

    public void onPlaybackStateChanged() {
    }

    public void onExtrasChanged() {
    }

    public void onMetadataChanged() {
    }

    public void onQueueChanged() {
    }

    public void onQueueTitleChanged() {
    }

    public void onAudioInfoChanged() {
    }

    public void onSessionReady() {
    }

    /**
     * Does nothing here; it receives every event from CallbackStub, from the Stub's onTransact and
     * from binderDied, with obj carrying the payload (metadata, queue, title, extras, volume info
     * or a boxed int or boolean) and data set only for message 1.
     */
    public void handleMessage(int what, Object obj, Bundle data) {
    }

    @Override
    public void binderDied() {
        // A dead remote binder is reported with the same message 8 as onSessionDestroyed, so
        // subclasses handle both alike.
        handleMessage(8, null, null);
    }
}
