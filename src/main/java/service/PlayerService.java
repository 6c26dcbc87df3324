/*
 * onBind returns a new LocalBinder on each bind, and getService hands back this service instance;
 * the direct reference is only usable by callers in the same process.
 */
package service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * A bound service; its binder hands back the service itself.
 */
public class PlayerService extends Service {

    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }
}
