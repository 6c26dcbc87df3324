/*
 * Static strings derived from the primary external storage root, all computed once when the class
 * first loads.
 */
package media;

import android.os.Environment;

import java.io.File;

/**
 * Storage paths: the roots the album screen asks the media scanner about, and the folders that
 * hidden, restored and recycled photos move to. The folders end with a separator, since callers
 * append a file name; the hidden and recycle folders start with a dot, so the media scanner skips
 * them.
 */
public class MediaPaths {
    /**
     * Read once at class load, so later changes to the storage root are not picked up.
     */
    public static String primaryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * The public DCIM folder, the second root offered to the media scanner.
     */
    public static String secondaryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    /**
     * The three working folders all hang directly under primaryPath.
     */
    public static String hiddenDir = primaryPath + File.separator + ".HiddenPhotos" + File.separator;
    public static String restoreDir = primaryPath + File.separator + "RestorePhotos" + File.separator;
    public static String recycleDir = primaryPath + File.separator + ".RecycleBin" + File.separator;
}
