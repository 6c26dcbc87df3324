/*
 * Keeps the PlatformCallback it is built with in a final field and adds no behaviour of its own.
 */
package app.mediasession;

/**
 * The platform callback proxy built around a controller callback's holder on API 21 and up.
 */
public class CallbackProxy {
    public final PlatformCallback callback;

    public CallbackProxy(PlatformCallback callback) {
        this.callback = callback;
    }
}
