/*
 * Orders media maps by parsing the string under one key as a long, so "100" sorts after "30", not
 * before as plain text would.
 */
package util;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Compares two media maps by the number under key; order "dsc" puts the largest, the newest,
 * first.
 */
public class TimestampComparator implements Comparator<HashMap<String, String>> {
    public final String key;
    public final String order;

    public TimestampComparator(String key, String order) {
        this.key = key;
        this.order = order;
    }

    @Override
    public int compare(HashMap<String, String> first, HashMap<String, String> second) {
        // A missing or non-numeric value makes Long.parseLong throw NumberFormatException, which
        // ends the sort.
        int result = Long.compare(Long.parseLong(first.get(key)), Long.parseLong(second.get(key)));
        // Any order other than exactly "dsc", including null, leaves the order ascending.
        return "dsc".equals(order) ? -result : result;
    }
}
