// Stand-in for the Wear OS system side of android.support.wearable.watchface: a plain host that
// creates a CanvasWatchFaceService and its engine, calls onCreate, onPropertiesChanged,
// onSurfaceChanged, onApplyWindowInsets, onVisibilityChanged and onAmbientModeChanged as a watch
// does, calls onTimeTick once a minute on the main looper while the face is in ambient mode, draws each invalidate() through onDraw into a bitmap that can be read back, and sends the
// watch's sticky battery status as the device's system does.
package android.support.wearable.watchface;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

public final class WatchFaceHost {
    private static final long TIME_TICK_MILLIS = 60_000;
    private final Context context;
    private final CanvasWatchFaceService service;
    private final CanvasWatchFaceService.Engine engine;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeTick = new Runnable() {
        @Override
        public void run() {
            engine.onTimeTick();
            mainHandler.postDelayed(this, TIME_TICK_MILLIS);
        }
    };

    private WatchFaceHost(Context context, CanvasWatchFaceService service, CanvasWatchFaceService.Engine engine) {
        this.context = context;
        this.service = service;
        this.engine = engine;
    }

    /**
     * Starts the watch face on a watch with a plain width x height screen (no low-bit ambient, no
     * burn-in protection), round as the context's configuration says, its battery at batteryLevel
     * percent.
     */
    public static WatchFaceHost start(Context context, Class<? extends CanvasWatchFaceService> serviceClass,
                                      int width, int height, int batteryLevel) {
        return start(context, serviceClass, width, height, batteryLevel, false, false);
    }

    /** Starts the watch face as above on a screen with the given ambient-mode properties. */
    public static WatchFaceHost start(Context context, Class<? extends CanvasWatchFaceService> serviceClass,
                                      int width, int height, int batteryLevel,
                                      boolean lowBitAmbient, boolean burnInProtection) {
        Context app = context.getApplicationContext();
        CanvasWatchFaceService service;
        try {
            service = serviceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + serviceClass, e);
        }
        service.attachToWatch(app);
        service.onCreate();
        WatchFaceHost host = new WatchFaceHost(app, service, service.onCreateEngine());
        host.setBatteryLevel(batteryLevel);

        CanvasWatchFaceService.Engine engine = host.engine;
        SurfaceHolder holder = engine.getSurfaceHolder();
        // The surface is a plain bitmap set on the engine before onCreate, where a watch would
        // supply the SurfaceHolder's surface.
        engine.surface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        engine.onCreate(holder);
        Bundle properties = new Bundle();
        properties.putBoolean(CanvasWatchFaceService.PROPERTY_LOW_BIT_AMBIENT, lowBitAmbient);
        properties.putBoolean(CanvasWatchFaceService.PROPERTY_BURN_IN_PROTECTION, burnInProtection);
        engine.onPropertiesChanged(properties);
        engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, width, height);
        // Roundness comes from the phone context's configuration, not from a watch's screen.
        boolean round = app.getResources().getConfiguration().isScreenRound();
        engine.onApplyWindowInsets(new WindowInsets.Builder().setRound(round).build());
        host.setVisible(true);
        return host;
    }

    /** The watch's context, as the watch face gets it (the watch node, the watch's preferences). */
    public static Context getWatchContext(Context context) {
        return new WatchContext(context.getApplicationContext()).getApplicationContext();
    }

    /** The surface the engine draws each frame into. */
    public Bitmap getFrame() {
        return engine.surface;
    }

    /** How many frames have been drawn. */
    public int getFrameCount() {
        return engine.frameCount;
    }

    /** Shows or hides the watch face (screen on/off, another app in front). */
    private void setVisible(boolean visible) {
        if (engine.visible != visible) {
            engine.visible = visible;
            engine.onVisibilityChanged(visible);
        }
    }

    /**
     * Switches the watch into or out of ambient mode; the engine's invalidate() draws the change. In
     * ambient mode the engine's onTimeTick() is called once a minute until ambient ends.
     */
    public void setAmbientMode(boolean ambient) {
        if (engine.ambient != ambient) {
            engine.ambient = ambient;
            engine.onAmbientModeChanged(ambient);
            mainHandler.removeCallbacks(timeTick);
            if (ambient) {
                // The first tick comes a full minute after ambient starts, not at the next minute
                // of the clock as the system's time tick would.
                mainHandler.postDelayed(timeTick, TIME_TICK_MILLIS);
            }
        }
    }

    /** Sends the sticky ACTION_BATTERY_CHANGED a device's system keeps up to date. */
    @SuppressWarnings("deprecation")
    public void setBatteryLevel(int level) {
        Intent status = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, level >= 100
                        ? BatteryManager.BATTERY_STATUS_FULL : BatteryManager.BATTERY_STATUS_DISCHARGING);
        context.sendStickyBroadcast(status);
    }

    /** Hides and destroys the engine, then the service, as the system does on unbinding. */
    public void stop() {
        mainHandler.removeCallbacks(timeTick);
        setVisible(false);
        engine.onDestroy();
        service.onDestroy();
    }
}
