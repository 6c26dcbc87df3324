/*
 * move creates the target's parent folders, renames the source file onto the target path and then
 * broadcasts a media scan for the new path.
 */
package files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Moves a file, creating the target folder, so that nothing is left at the old path, and tells
 * the media scanner of the new file.
 */
public class FileMover {
    public final Context context;

    public FileMover(Context context) {
        this.context = context;
    }

    public void move(String from, String to) {
        File target = new File(to);
        // renameTo does not create missing folders, so the parent chain is made first; mkdirs
        // leaves folders that already exist as they are.
        target.getParentFile().mkdirs();
        new File(from).renameTo(target);
        // Only the new path is passed to the scanner.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
    }
}
