package d;

/**
 * The platform callback proxy built around a controller callback's holder on API 21 and up.
 */
public class g_2 {
    public final f_2 callback;

    public g_2(f_2 callback) {
        this.callback = callback;
    }
}
