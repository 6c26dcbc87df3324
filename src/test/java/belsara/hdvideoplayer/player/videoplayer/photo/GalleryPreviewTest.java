/*
 * Checks the full-screen photo preview. setUp writes three Pictures images, a.png at 1000, b.png
 * at 2000 padded to 2560 bytes and c.png at 3000, plus a lone image in Solo, so the album list,
 * newest first, is c, b, a. open() builds the album screen first because the preview pages through
 * the list that screen fills, then opens the preview at a position. The tests cover the info
 * dialog's cached details, set-as and share, an undecodable image, cropping through uCrop and its
 * error results, deleting to the recycle folder, hiding, and returning to the main screen once the
 * last image is gone.
 */
package belsara.hdvideoplayer.player.videoplayer.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.TestMedia;
import belsara.hdvideoplayer.player.videoplayer.activity.MainActivity;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.AlbumActivity;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.GalleryPreview;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.HiddenActivity;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.ResultActivity;
import helper.DateFormatter;
import media.MediaPaths;

@RunWith(RobolectricTestRunner.class)
public class GalleryPreviewTest {
    File a, b, c;

    @Before
    public void setUp() throws Exception {
        TestMedia.setUpDevice();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        a = TestMedia.file("Pictures", "a.png", 1000);
        b = TestMedia.file("Pictures", "b.png", 2000);
        c = TestMedia.file("Pictures", "c.png", 3000);
        try (RandomAccessFile out = new RandomAccessFile(b, "rw")) {
            // Padding to 2560 bytes gives the 2.50KB shown in the info dialog (2560 / 1024 = 2.5).
            out.setLength(2560);
        }
        // Resizing the file changes its modification time, so it is set back to 2000 seconds.
        b.setLastModified(2000 * 1000L);
        TestMedia.file("Solo", "only.png", 500);
    }

    /** Opens the album, as the user does, then taps its image at position. */
    ActivityController<GalleryPreview> open(String album, int position) {
        Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("name", album)).setup();
        TestMedia.idle();
        return Robolectric.buildActivity(GalleryPreview.class, new Intent().putExtra("id", position)).setup();
    }

    GalleryPreview preview(String album, int position) {
        return open(album, position).get();
    }

    int imagesIn(GalleryPreview preview, String album) {
        // Counts the provider's image rows whose bucket name matches the album.
        Cursor cursor = preview.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{album}, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void pagingCachesEachPagesDetailsForTheInfoDialog() {
        GalleryPreview preview = preview("Pictures", 0);
        // Position 0 is c.png, the newest.
        assertEquals(c.getAbsolutePath(), preview.currentPath);
        preview.viewPager.setCurrentItem(1);
        // Paging updates currentPos, and the info dialog then shows b.png, the image at position
        // 1.
        assertEquals(1, preview.currentPos);

        preview.findViewById(R.id.iv_info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("b.png", text(info, R.id.f_name));
        assertEquals(DateFormatter.convertToTime("2000"), text(info, R.id.f_dt));
        // The 40×30 image written by TestMedia.file is reported as "30x40".
        assertEquals("30x40", text(info, R.id.f_d));
        assertEquals(b.getAbsolutePath(), text(info, R.id.f_p));
        assertEquals("2.50KB", text(info, R.id.f_s));
        info.findViewById(R.id.txt_ok).performClick();
        assertFalse(info.isShowing());

        preview.findViewById(R.id.iv_info).performClick();
        info = ShadowDialog.getLatestDialog();
        // The looper is drained so that the dialog is showing before it gets the back key.
        TestMedia.idle();
        info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A back key's down and up together dismiss the dialog.
        info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(info.isShowing());

        preview.findViewById(R.id.iv_back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void setAsAndShareSendTheFile() throws Exception {
        // Position 2 is a.png, the oldest.
        GalleryPreview preview = preview("Pictures", 2);
        preview.findViewById(R.id.iv_setas).performClick();
        // Both actions go through a chooser, whose EXTRA_INTENT holds the real request.
        Intent setAs = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        TestMedia.assertSendsFile(preview, setAs, setAs.getData(), a);

        preview.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share carries the Uri in EXTRA_STREAM, while set-as carries it as the intent's data.
        TestMedia.assertSendsFile(preview, share, share.getParcelableExtra(Intent.EXTRA_STREAM), a);
    }

    @Test
    public void anImageThatDoesNotDecodeOpensWithNoResolution() throws Exception {
        // With invalid data refused, the three-byte file written for x.gif fails to decode, so no
        // size is known.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        TestMedia.file("Broken", "x.gif", 500);
        preview("Broken", 0).findViewById(R.id.iv_info).performClick();
        assertEquals("", text(ShadowDialog.getLatestDialog(), R.id.f_d));
    }

    /** Runs the crop screen on the request and hands its result back to the preview. */
    Intent crop(GalleryPreview preview, Intent request) {
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request).setup().get();
        assertTrue(crop.isFinishing());
        // The crop's result code and intent are handed back to the preview as Android does with a
        // result.
        shadowOf(preview).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return shadowOf(crop).getResultIntent();
    }

    @Test
    public void aCropOpensItsResultOrTellsItsError() {
        // Position 1 is b.png, so the crop input must be b's file Uri.
        GalleryPreview preview = preview("Pictures", 1);
        preview.findViewById(R.id.iv_crop).performClick();
        Intent request = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(b), request.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = crop(preview, request).getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        assertTrue(new File(output.getPath()).length() > 0);
        // After a good crop the preview starts the result screen with the output Uri as its data.
        Intent result = shadowOf(preview).getNextStartedActivity();
        assertEquals(output, result.getData());
        ResultActivity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertTrue(((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);

        // With the input gone, the crop fails and returns its throwable under EXTRA_ERROR, whose
        // message the preview shows as a toast.
        b.delete();
        Intent error = crop(preview, request);
        assertNotNull(error.getSerializableExtra(UCrop.EXTRA_ERROR));
        assertEquals(((Throwable) error.getSerializableExtra(UCrop.EXTRA_ERROR)).getMessage(), ShadowToast.getTextOfLatestToast());

        // An error result with no throwable shows the generic error text.
        shadowOf(preview).receiveResult(request, UCrop.RESULT_ERROR, new Intent());
        assertEquals(preview.getString(R.string.toast_unexpected_error), ShadowToast.getTextOfLatestToast());
        // A success result with no output Uri shows the cannot-retrieve text.
        shadowOf(preview).receiveResult(request, Activity.RESULT_OK, new Intent());
        assertEquals(preview.getString(R.string.toast_cannot_retrieve_cropped_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteMovesTheFileToTheRecycleFolderAndShowsANeighbour() throws Exception {
        GalleryPreview preview = preview("Pictures", 1);
        assertEquals(b, TestMedia.shownPage(preview.viewPager));
        preview.findViewById(R.id.iv_delete).performClick();
        // After b.png leaves, the list is c, a, and the preview lands on c at position 0.
        assertEquals(c, TestMedia.shownPage(preview.viewPager));
        assertFalse(b.exists());
        assertTrue(new File(MediaPaths.recycleDir + "b.png").exists());
        // The provider no longer lists b.png, leaving two Pictures images.
        assertEquals(2, imagesIn(preview, "Pictures"));
        assertEquals(2, AlbumActivity.imageList.size());
        assertEquals(0, preview.currentPos);
        assertEquals(c.getAbsolutePath(), preview.currentPath);
        assertEquals("Put In Recycle Bin.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hideMovesTheFileToTheHiddenFolder() throws Exception {
        GalleryPreview preview = preview("Pictures", 0);
        // Hiding c.png at position 0 leaves b.png at position 0, now shown.
        preview.findViewById(R.id.iv_hiddenphoto).performClick();
        assertEquals(b, TestMedia.shownPage(preview.viewPager));
        assertFalse(c.exists());
        assertEquals(2, imagesIn(preview, "Pictures"));
        assertEquals("Successfully Hide...", ShadowToast.getTextOfLatestToast());
        assertEquals(b.getAbsolutePath(), preview.currentPath);

        // Building the hidden screen fills its static fnames with the hidden folder's files.
        Robolectric.buildActivity(HiddenActivity.class).setup();
        assertTrue(HiddenActivity.fnames.contains(new File(MediaPaths.hiddenDir + "c.png")));
    }

    @Test
    public void takingTheLastImageReturnsToTheMainScreen() throws Exception {
        ActivityController<GalleryPreview> preview = open("Solo", 0);
        // Solo has only one image, so hiding it leaves nothing to show and the preview returns to
        // the main screen.
        preview.get().findViewById(R.id.iv_hiddenphoto).performClick();
        TestMedia.returnToMain(preview);

        // A new Solo image lets the delete path be checked the same way.
        TestMedia.file("Solo", "again.png", 600);
        preview = open("Solo", 0);
        preview.get().findViewById(R.id.iv_delete).performClick();
        TestMedia.returnToMain(preview);
    }
}
