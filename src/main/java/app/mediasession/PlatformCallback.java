package app.mediasession;

/**
 * What a controller callback hands to the platform callback proxy on API 21 and up.
 */
public interface PlatformCallback {
}
