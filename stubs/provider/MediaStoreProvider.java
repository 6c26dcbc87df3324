/*
 * Stand-in for the device's media provider (MediaStore), which Robolectric does not have. It
 * answers queries and deletes on content://media/<volume>/{video/media,images/media,file} from a
 * fresh in-memory table of the media files really present on external storage, as the media
 * scanner sees them: folders whose name starts with a dot are skipped, and the internal volume
 * holds nothing. Deleted rows come back at the next query if their file is still there, as a
 * rescan would bring them. Each call has its own table, which a query's cursor closes with
 * itself. The start command and the tests register it under the "media" authority, as the device
 * would.
 */
package provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;

public class MediaStoreProvider extends ContentProvider {
    public static final String[] IMAGES = {"jpg", "jpeg", "png", "gif", "webp", "bmp"};
    public static final String[] VIDEOS = {"mp4", "mkv", "3gp", "webm", "avi", "mov"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteDatabase db = scan(uri);
        return new CursorWrapper(db.query("files", projection, selection, selectionArgs, null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = scan(uri);
        int deleted = db.delete("files", selection, selectionArgs);
        db.close();
        return deleted;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The device's media store adds a row and returns its Uri; this stub stores nothing,
        // returning null here and 0 from update.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * The table for the uri's volume and kind: "video" or "images" hold that kind only, "file"
     * both.
     */
    public SQLiteDatabase scan(Uri uri) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, date_modified INTEGER, mime_type TEXT)");
        // Unlike the device's store, segments after the kind, such as a row id, are ignored, so an
        // item uri answers with every matching file.
        if ("external".equals(uri.getPathSegments().get(0))) {
            String kind = uri.getPathSegments().get(1);
            add(db, Environment.getExternalStorageDirectory(), !"video".equals(kind), !"images".equals(kind));
        }
        return db;
    }

    public void add(SQLiteDatabase db, File folder, boolean images, boolean videos) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                if (!name.startsWith(".")) {
                    add(db, file, images, videos);
                }
                continue;
            }
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            String mimeType = null;
            if (images && Arrays.asList(IMAGES).contains(extension)) {
                mimeType = "image/" + extension.replace("jpg", "jpeg");
            } else if (videos && Arrays.asList(VIDEOS).contains(extension)) {
                // Android's media store names 3gp, mkv and mov video/3gpp, video/x-matroska and
                // video/quicktime, where this builds video/ plus the extension.
                mimeType = "video/" + extension;
            }
            if (mimeType == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("_display_name", name);
            values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            values.put("bucket_id", String.valueOf(folder.getAbsolutePath().toLowerCase().hashCode()));
            values.put("bucket_display_name", folder.getName());
            values.put("date_modified", file.lastModified() / 1000);
            values.put("mime_type", mimeType);
            db.insert("files", null, values);
        }
    }
}
