/*
 * Stateless static helpers: turning a seconds timestamp into date text, building the HashMap
 * record that the media lists pass around, and converting dp to pixels.
 */
package helper;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Date text, media maps and dp conversion for the album, preview and folder screens.
 */
public class DateFormatter {

    /**
     * Turns a MediaStore date_modified value, in seconds, into readable date text.
     */
    public static String convertToTime(String timestamp) {
        // MediaStore timestamps are seconds, so multiplying by 1000 gives the milliseconds Date
        // expects; for example, 1600000000 becomes 1600000000000. A non-numeric string throws
        // NumberFormatException.
        long millis = Long.parseLong(timestamp) * 1000L;
        // A fresh SimpleDateFormat on each call means no formatter instance is shared; the text
        // follows the default locale and time zone.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The map the adapters and screens read. With a count, the album cell's count view (which
     * shows "date") shows the count instead of the date.
     */
    public static HashMap<String, String> createMediaMap(String album, String path, String timestamp, String time, String count) {
        HashMap<String, String> map = new HashMap<>();
        map.put("album_name", album);
        map.put("path", path);
        map.put("timestamp", timestamp);
        // When count is non-null it takes the "date" slot and time is dropped; with both null the
        // value is null.
        map.put("date", count != null ? count : time);
        return map;
    }

    public static float convertDpToPixel(float dp, Context context) {
        // 160 dpi is Android's baseline density, so 10 dp at 480 dpi becomes 30 px.
        return dp * context.getResources().getDisplayMetrics().densityDpi / 160f;
    }

    /**
     * The info dialog's date text for a map's "timestamp" value.
     */
    public static String format(String timestamp) {
        return convertToTime(timestamp);
    }
}
