// Stand-in part of android.support.wearable.watchface.CanvasWatchFaceService: the context a watch
// face runs in on the watch. It marks the watch node for the Data Layer stand-in
// (com.google.android.gms.wearable) and keeps the watch's SharedPreferences apart from the phone's.
package android.support.wearable.watchface;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.google.android.gms.wearable.WearableNetwork;

final class WatchContext extends ContextWrapper implements WearableNetwork.WatchNodeContext {
    private static final String PREFIX = "watch.";
    private Context applicationContext;

    WatchContext(Context base) {
        super(base);
    }

    /** The watch's application context: itself when it wraps the application. */
    @Override
    public Context getApplicationContext() {
        if (applicationContext == null) {
            Context app = getBaseContext().getApplicationContext();
            applicationContext = app == null || app == getBaseContext() ? this : new WatchContext(app);
        }
        return applicationContext;
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // Unlike on a real watch with its own storage, preference files here share the phone's
        // process and gain the prefix "watch.".
        return super.getSharedPreferences(PREFIX + name, mode);
    }
}
