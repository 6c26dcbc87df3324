/*
 * Drives ControllerCallback's binder stub with raw transactions laid out as the session process
 * writes them and checks the message each one becomes. Every transaction is built by send, which
 * writes the interface token, lets a lambda write the arguments, rewinds and transacts; the
 * callback's handleMessage override records the message so that it can be read back at once. The
 * tests cover the mapping from transaction code to message number and payload, null payloads
 * written with a zero presence flag, the interface and unknown codes, and binder death.
 */
package app.mediasession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControllerCallbackTest {
    /**
     * The stub checks this token at the head of every transaction and returns it for
     * INTERFACE_TRANSACTION.
     */
    static final String DESCRIPTOR = "android.support.v4.media.session.IMediaControllerCallback";
    /**
     * One entry per delivered message, laid out as {what, obj, data}.
     */
    final List<Object[]> messages = new ArrayList<>();
    final ControllerCallback callback = new ControllerCallback() {
        @Override
        public void handleMessage(int what, Object obj, Bundle data) {
            messages.add(new Object[]{what, obj, data});
        }
    };
    /**
     * The stub reads each transaction and hands its result to the callback above.
     */
    final ControllerCallback.CallbackStub stub = new ControllerCallback.CallbackStub(callback);

    /**
     * Writes one transaction's arguments after the interface token.
     */
    interface Arguments {
        void write(Parcel parcel);
    }

    /** Sends one transaction as the session's side does and returns the message it became. */
    Object[] send(int code, Arguments arguments) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        arguments.write(data);
        // Rewinds so that the stub reads from the token onward, not from the end of what was
        // written.
        data.setDataPosition(0);
        // Cleared first so that the returned message belongs to this transaction alone.
        messages.clear();
        assertTrue(stub.transact(code, data, Parcel.obtain(), 0));
        // Null when the transaction led to no message, as code 10 does.
        return messages.isEmpty() ? null : messages.get(0);
    }

    /**
     * Writes the presence flag 1 before the object; writing 0 in its place sends an absent value,
     * as absentPayloadsArriveAsNull does.
     */
    static void flagged(Parcel parcel, android.os.Parcelable value) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    @Test
    public void eachTransactionBecomesItsNumberedMessage() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Object[] event = send(1, p -> {
            p.writeString("event");
            flagged(p, extras);
        });
        assertEquals(1, event[0]);
        assertEquals("event", event[1]);
        assertEquals("v", ((Bundle) event[2]).getString("k"));

        // Code 2 has no arguments and becomes message 8, the same number binderDied posts.
        assertEquals(8, send(2, p -> { })[0]);
        PlaybackStateCompat state = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, 42, 1f).build();
        Object[] playback = send(3, p -> flagged(p, state));
        assertEquals(2, playback[0]);
        assertEquals(42, ((PlaybackStateCompat) playback[1]).getPosition());
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_TITLE, "t").build();
        Object[] meta = send(4, p -> flagged(p, metadata));
        assertEquals(3, meta[0]);
        assertEquals("t", ((MediaMetadataCompat) meta[1]).getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        MediaSessionCompat.QueueItem item = new MediaSessionCompat.QueueItem(new MediaDescriptionCompat.Builder().setMediaId("m").build(), 7);
        // The queue goes as a typed list with no flag, unlike the single objects.
        Object[] queue = send(5, p -> p.writeTypedList(Collections.singletonList(item)));
        assertEquals(5, queue[0]);
        assertEquals(7, ((List<MediaSessionCompat.QueueItem>) queue[1]).get(0).getQueueId());
        // Char sequences have their own writer, so the flag is written by hand here.
        Object[] title = send(6, p -> {
            p.writeInt(1);
            TextUtils.writeToParcel("queue", p, 0);
        });
        assertEquals(6, title[0]);
        assertEquals("queue", title[1].toString());
        Object[] changed = send(7, p -> flagged(p, extras));
        assertEquals(7, changed[0]);
        assertEquals("v", ((Bundle) changed[1]).getString("k"));
        // The five numbers are all different, so the joined string at 233 proves each field lands
        // in its own PlaybackInfo slot.
        Object[] volume = send(8, p -> flagged(p, new ParcelableVolumeInfo(1, 3, 2, 15, 9)));
        assertEquals(4, volume[0]);
        PlaybackInfo info = (PlaybackInfo) volume[1];
        assertEquals("1 3 2 15 9", info.playbackType + " " + info.audioStream + " " + info.volumeControl + " " + info.maxVolume + " " + info.currentVolume);
        assertEquals(Integer.valueOf(2), send(9, p -> p.writeInt(2))[1]);
        // Code 10 posts nothing, so send returns null rather than a message.
        assertNull(send(10, p -> p.writeInt(1)));
        // Any non-zero int reads as true; 5 is used to show that the value need not be 1.
        assertEquals(Boolean.TRUE, send(11, p -> p.writeInt(5))[1]);
        assertEquals(Integer.valueOf(1), send(12, p -> p.writeInt(1))[1]);
        assertEquals(13, send(13, p -> { })[0]);
    }

    @Test
    public void absentPayloadsArriveAsNull() throws Exception {
        Object[] event = send(1, p -> {
            p.writeString("event");
            p.writeInt(0);
        });
        assertNull(event[2]);
        // Each of these codes takes one flagged object, so a lone 0 flag makes its obj null while
        // the message is still sent.
        for (int code : new int[]{3, 4, 6, 7, 8}) {
            Object[] message = send(code, p -> p.writeInt(0));
            assertNull(message[1]);
        }
        assertEquals(4, send(8, p -> p.writeInt(0))[0]);
        // A 0 int reads as false, matching the non-zero rule at 236.
        assertEquals(Boolean.FALSE, send(11, p -> p.writeInt(0))[1]);
    }

    @Test
    public void theInterfaceAndUnknownCodesAndBinderDeath() throws Exception {
        Parcel reply = Parcel.obtain();
        // The reply parcel receives the descriptor; it is rewound before being read.
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        reply.setDataPosition(0);
        assertEquals(DESCRIPTOR, reply.readString());
        // An unknown code is not handled, so transact returns false.
        assertFalse(stub.transact(99, Parcel.obtain(), Parcel.obtain(), 0));

        messages.clear();
        callback.binderDied();
        assertEquals(8, messages.get(0)[0]);
        // Death also drops the held binder.
        assertNull(callback.callbackBinder);
    }
}
