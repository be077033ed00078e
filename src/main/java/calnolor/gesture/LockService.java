/*
 * Keeps one receiver for screen-off broadcasts registered for the life of the service. Each
 * broadcast builds and shows a fresh Locker unless the current one is still on screen.
 * START_STICKY asks the system to recreate the service after it is killed. onBind returns null, so
 * the service can be started but not bound.
 */
package calnolor.gesture;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Shows the lock screen each time the screen goes off, while the service runs.
 */
public final class LockService extends Service {
    /**
     * Null until the first screen-off broadcast.
     */
    private Locker locker;

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // A new locker each time, so that changed settings apply
            if (LockService.this.locker == null || !LockService.this.locker.isShowing()) {
                (LockService.this.locker = new Locker(LockService.this)).show();
            }
        }
    };

    @Override
    public final void onCreate() {
        super.onCreate();
        this.registerReceiver(this.screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the service.
        this.unregisterReceiver(this.screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }
}
