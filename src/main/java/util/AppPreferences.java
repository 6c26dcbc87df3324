/*
 * Keeps the player's brightness in one private shared-preferences file, read with a
 * half-brightness default and written in the background. getInstance builds a new wrapper on every
 * call, but all wrappers open the same named file, so a value one writes is seen by the others.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's saved settings: the last speed, the lock state and the window brightness.
 */
public class AppPreferences {
    public SharedPreferences preferences;

    public AppPreferences(Context context) {
        // The application context is used so that the wrapper never keeps an activity alive.
        preferences = context.getApplicationContext().getSharedPreferences("player_settings", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    /**
     * The window brightness fraction, from 0 to 1; half brightness when nothing is saved.
     */
    public float getBrightness() {
        return preferences.getFloat("brightness", 0.5f);
    }

    public void setBrightness(float brightness) {
        // apply() updates the in-memory value at once and writes to disk later, so a read right
        // after this call already returns the new value.
        preferences.edit().putFloat("brightness", brightness).apply();
    }
}
