/*
 * Declares the binder interface for media controller callbacks and a Stub base that unmarshals
 * incoming transactions from a Parcel. onTransact checks the interface descriptor and reads each
 * payload. It then either calls the matching interface method or, for events the interface lacks,
 * fetches the owning ControllerCallback from the stub and calls its handleMessage directly. Those
 * direct branches cast this to ControllerCallback.CallbackStub, so they only work when the stub is
 * that subclass; any other subclass makes them throw ClassCastException.
 */
package app.mediasession;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.util.List;

public interface MediaControllerCallback extends IInterface {
    void onExtrasChanged(Bundle bundle);

    void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat);

    void onQueueChanged(List<MediaSessionCompat.QueueItem> list);

    void onQueueTitleChanged(CharSequence charSequence);

    void onSessionDestroyed();

    void onVolumeInfoChanged(ParcelableVolumeInfo parcelableVolumeInfo);

    public static abstract class Stub extends Binder implements MediaControllerCallback {
        /**
         * Interface token that callers write and enforceInterface checks; on a mismatch
         * enforceInterface throws SecurityException instead of reading the rest of the parcel.
         */
        private static final String DESCRIPTOR = "android.support.v4.media.session.IMediaControllerCallback";
        /**
         * Transaction codes; several differ from the message numbers handed to handleMessage, e.g.
         * code 3 (playback state) becomes message 2, code 8 (volume info) becomes message 4 and
         * code 2 (session destroyed) becomes message 8.
         */
        static final int TRANSACTION_onAudioInfoChanged = 11;
        static final int TRANSACTION_onCaptioningEnabledChanged = 12;
        static final int TRANSACTION_onExtrasChanged = 7;
        static final int TRANSACTION_onMetadataChanged = 4;
        static final int TRANSACTION_onPlaybackStateChanged = 3;
        static final int TRANSACTION_onQueueChanged = 5;
        static final int TRANSACTION_onQueueTitleChanged = 6;
        static final int TRANSACTION_onRepeatModeChanged = 9;
        static final int TRANSACTION_onSessionDestroyed = 2;
        static final int TRANSACTION_onSessionReady = 13;
        static final int TRANSACTION_onShuffleModeChanged = 10;
        static final int TRANSACTION_onVolumeInfoChanged = 8;

        public Stub() {
            // Registers this object as the local implementation for the descriptor, so
            // queryLocalInterface on it returns this object instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        // Several transactions are forwarded straight to the owning callback as numbered messages
        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Declared before the switch so the volume branch can leave it null when the parcel
            // says no object follows.
            ParcelableVolumeInfo parcelableVolumeInfo = null;
            switch (code) {
                // Code 1 has no interface method: a string and then an optional Bundle are read
                // and sent as message 1, with the string as obj and the Bundle as data.
                case 1:
                    Bundle bundle;
                    ControllerCallback controllerCallback;
                    parcel.enforceInterface(DESCRIPTOR);
                    String readString = parcel.readString();
                    // Optional objects follow the usual parcel layout of an int flag and then the
                    // object only when the flag is non-zero; a flag of 0 yields null.
                    if (parcel.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel);
                    } else {
                        bundle = null;
                    }
                    controllerCallback = ((ControllerCallback.CallbackStub) this).owner.get();
                    if (controllerCallback != null) {
                        controllerCallback.handleMessage(1, readString, bundle);
                    }
                    return true;
                case TRANSACTION_onSessionDestroyed /*2*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Goes through the interface method, which CallbackStub turns into message 8.
                    onSessionDestroyed();
                    return true;
                case TRANSACTION_onPlaybackStateChanged /*3*/:
                    PlaybackStateCompat playbackStateCompat;
                    ControllerCallback controllerCallback2;
                    parcel.enforceInterface(DESCRIPTOR);
                    if (parcel.readInt() != 0) {
                        playbackStateCompat = PlaybackStateCompat.CREATOR.createFromParcel(parcel);
                    } else {
                        playbackStateCompat = null;
                    }
                    controllerCallback2 = ((ControllerCallback.CallbackStub) this).owner.get();
                    if (controllerCallback2 != null) {
                        // Playback state has no interface method, so it goes straight to message
                        // 2.
                        controllerCallback2.handleMessage(2, playbackStateCompat, null);
                    }
                    return true;
                case TRANSACTION_onMetadataChanged /*4*/:
                    MediaMetadataCompat mediaMetadataCompat;
                    parcel.enforceInterface(DESCRIPTOR);
                    if (parcel.readInt() != 0) {
                        mediaMetadataCompat = MediaMetadataCompat.CREATOR.createFromParcel(parcel);
                    } else {
                        mediaMetadataCompat = null;
                    }
                    // Metadata goes through onMetadataChanged, which CallbackStub maps to message
                    // 3.
                    onMetadataChanged(mediaMetadataCompat);
                    return true;
                case TRANSACTION_onQueueChanged /*5*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The queue list is read with no leading flag; createTypedArrayList returns
                    // null when the parcel carries a negative length.
                    onQueueChanged(parcel.createTypedArrayList(MediaSessionCompat.QueueItem.CREATOR));
                    return true;
                case TRANSACTION_onQueueTitleChanged /*6*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The title uses the same flag layout, read inline, and reaches message 6
                    // through CallbackStub.
                    onQueueTitleChanged(parcel.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) : null);
                    return true;
                case TRANSACTION_onExtrasChanged /*7*/:
                    Bundle bundle2;
                    parcel.enforceInterface(DESCRIPTOR);
                    if (parcel.readInt() != 0) {
                        bundle2 = Bundle.CREATOR.createFromParcel(parcel);
                    } else {
                        bundle2 = null;
                    }
                    onExtrasChanged(bundle2);
                    return true;
                case TRANSACTION_onVolumeInfoChanged /*8*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    if (parcel.readInt() != 0) {
                        parcelableVolumeInfo = ParcelableVolumeInfo.CREATOR.createFromParcel(parcel);
                    }
                    // With a flag of 0 the null set above is passed on, which CallbackStub sends
                    // as message 4 with no payload.
                    onVolumeInfoChanged(parcelableVolumeInfo);
                    return true;
                case TRANSACTION_onRepeatModeChanged /*9*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The repeat mode int is boxed and sent as message 9.
                    int readInt = parcel.readInt();
                    controllerCallback2 = ((ControllerCallback.CallbackStub) this).owner.get();
                    if (controllerCallback2 != null) {
                        controllerCallback2.handleMessage(9, Integer.valueOf(readInt), null);
                    }
                    return true;
                case TRANSACTION_onShuffleModeChanged /*10*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    parcel.readInt();
                    ControllerCallback.CallbackStub callbackStub = (ControllerCallback.CallbackStub) this;
                    return true;
                case TRANSACTION_onAudioInfoChanged /*11*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Any non-zero int reads as true, e.g. 2 gives Boolean.TRUE for message 11.
                    boolean z = parcel.readInt() != 0;
                    controllerCallback2 = ((ControllerCallback.CallbackStub) this).owner.get();
                    if (controllerCallback2 != null) {
                        controllerCallback2.handleMessage(11, Boolean.valueOf(z), null);
                    }
                    return true;
                case TRANSACTION_onCaptioningEnabledChanged /*12*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt2 = parcel.readInt();
                    controllerCallback2 = ((ControllerCallback.CallbackStub) this).owner.get();
                    if (controllerCallback2 != null) {
                        controllerCallback2.handleMessage(12, Integer.valueOf(readInt2), null);
                    }
                    return true;
                case TRANSACTION_onSessionReady /*13*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Carries no payload, so message 13 is sent with both obj and data null.
                    controllerCallback = ((ControllerCallback.CallbackStub) this).owner.get();
                    if (controllerCallback != null) {
                        controllerCallback.handleMessage(13, null, null);
                    }
                    return true;
                // Answers with the descriptor and skips enforceInterface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes fall back to Binder's default handling, which returns false
                    // for codes it does not recognise.
                    return super.onTransact(code, parcel, reply, flags);
            }
        }
    }
}
