/*
 * Shared test helpers: registering the media provider and granting storage permissions, writing
 * media files with chosen modification times, draining the main looper, reading which file a
 * pager's visible page is loading, checking that a sent Uri grants read access and serves a file's
 * bytes, and returning from a finished screen to the main screen it started. setUpDevice is called
 * before any screen is built, and file() before any screen that lists media, since each screen
 * reads the provider when it opens.
 */
package belsara.hdvideoplayer.player.videoplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import belsara.hdvideoplayer.player.videoplayer.activity.MainActivity;

import provider.MediaStoreProvider;

/**
 * Media files on the emulated external storage, seen through the media provider stand-in.
 */
public class TestMedia {

    public static void setUpDevice() {
        // Registered under the authority "media", so the app's media queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Granting both up front means no screen stops to request them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static File file(String folder, String name, long modifiedSeconds) throws IOException {
        // A folder starting with "/" is used as it stands; any other is made under the emulated
        // external storage.
        File dir = folder.startsWith("/") ? new File(folder) : new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            // Image names get a real 40×30 picture so that it decodes; GalleryPreviewTest's info
            // dialog reports it as "30x40".
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), name.endsWith(".png") ? "png" : "jpg", file);
        } else {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Every other name gets three bytes that no image decoder reads.
                out.write(new byte[]{1, 2, 3});
            }
        }
        // Tests pass seconds, so 1000 becomes 1,000,000 ms on the file.
        file.setLastModified(modifiedSeconds * 1000);
        return file;
    }

    public static void idle() {
        // Runs every task posted to the main looper that is now due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The file that the pager's page on screen loads, once its scroll ends, read from its image's Glide request. */
    public static File shownPage(ViewPager pager) throws Exception {
        // One second of looper time lets the pager's scroll end, and computeScroll applies its
        // final position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one filling the
            // screen.
            if (page.getLeft() == pager.getScrollX()) {
                Object request = page.findViewById(R.id.GalleryPreviewImg).getTag(R.id.glide_custom_view_target_tag);
                // Glide keeps its request under this view tag; the request's private model field
                // holds the File it was given, read here by reflection.
                Field model = request.getClass().getDeclaredField("model");
                model.setAccessible(true);
                return (File) model.get(request);
            }
        }
        // Null when no page is aligned with the scroll offset.
        return null;
    }

    /** The receiving app is let read the sent Uri, and it reads the file's bytes. */
    public static void assertSendsFile(Activity sender, Intent sent, Uri uri, File file) throws Exception {
        // Without the read-grant flag the receiving app could not open the content Uri.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("content", uri.getScheme());
        // Reading through the sender's resolver and comparing all bytes shows the Uri serves that
        // exact file.
        try (InputStream in = sender.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    /** Leaves a finished screen for the main screen it started, through the lifecycle as Android runs it. */
    public static void returnToMain(ActivityController<?> screen) {
        Intent main = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(screen.get().isFinishing());
        // The new main screen is built before the old screen is paused, stopped and destroyed,
        // which is the order Android runs them in when one screen replaces another.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        screen.pause().stop().destroy();
        idle();
    }
}
