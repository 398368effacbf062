// Stand-in for android.support.wearable.watchface.CanvasWatchFaceService (Wearable Support
// Library): on a watch the Wear OS system binds the watch face and its engine draws each
// invalidate() into the surface's canvas. Here WatchFaceHost plays the system: it creates the
// engine, calls its callbacks and has each invalidate() drawn through onDraw into a bitmap. The
// service's context (and its application context) is the paired watch's for the Data Layer
// stand-in, with preferences of its own.
package android.support.wearable.watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

public abstract class CanvasWatchFaceService extends WallpaperService {
    /** Property: the screen shows fewer bits per colour in ambient mode. */
    public static final String PROPERTY_LOW_BIT_AMBIENT = "low_bit_ambient";
    /** Property: the screen needs burn-in protection in ambient mode. */
    public static final String PROPERTY_BURN_IN_PROTECTION = "burn_in_protection";

    /** The context the system attaches becomes the watch's. */
    @Override
    protected void attachBaseContext(Context base) {
        // The library's service keeps the context it is given; this stub wraps it in WatchContext
        // instead, which separates the watch's preferences and Data Layer node from the phone's.
        super.attachBaseContext(base instanceof WatchContext ? base : new WatchContext(base));
    }

    /** Attaches the service to the watch as the system does before onCreate. */
    void attachToWatch(Context context) {
        // This method does not exist in the library; WatchFaceHost calls it where the system would
        // attach the service.
        attachBaseContext(context);
    }

    @Override
    public Context getApplicationContext() {
        return getBaseContext().getApplicationContext();
    }

    @Override
    public abstract Engine onCreateEngine();

    /** The engine of a watch face that draws on a Canvas. */
    public class Engine extends WallpaperService.Engine {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Runnable drawRunnable = this::draw;
        private boolean drawRequested;
        boolean visible;
        boolean ambient;
        Bitmap surface;
        int frameCount;
        WatchFaceStyle watchFaceStyle;

        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
            this.watchFaceStyle = watchFaceStyle;
        }

        /** Schedules a draw on the main thread; several invalidates before it make one frame. */
        public void invalidate() {
            if (!drawRequested) {
                drawRequested = true;
                mainHandler.post(drawRunnable);
            }
        }

        /** Draws the watch face; the surface's bounds are (0, 0, width, height). */
        public void onDraw(Canvas canvas, Rect bounds) {
        }

        /** The watch's screen properties (PROPERTY_LOW_BIT_AMBIENT, PROPERTY_BURN_IN_PROTECTION). */
        public void onPropertiesChanged(Bundle properties) {
        }

        /** The watch went into or out of ambient mode. */
        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        /** Called at least once a minute while in ambient mode, where the face updates its time. */
        public void onTimeTick() {
        }

        @Override
        public boolean isInAmbientMode() {
            return ambient;
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        @Override
        public void onDestroy() {
            mainHandler.removeCallbacks(drawRunnable);
            drawRequested = false;
            super.onDestroy();
        }

        private void draw() {
            drawRequested = false;
            if (surface == null) {
                return;
            }
            Canvas canvas = new Canvas(surface);
            onDraw(canvas, new Rect(0, 0, surface.getWidth(), surface.getHeight()));
            frameCount++;
        }
    }
}
