/*
 * Wraps a string in a new StringBuilder or concatenates any number of parts in argument order with
 * no separator; toBuilder throws NullPointerException on a null text, as the StringBuilder
 * constructor does.
 */
package text;

/**
 * Small string helpers shared by the player and the preview screens.
 */
public class StringUtils {

    public static StringBuilder toBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Joins the parts with nothing between them, so join("1920", "x", "1080") gives "1920x1080".
     */
    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
