/*
 * Sends log messages given at java.util.logging levels to android.util.Log under the fixed tag
 * "EventBus", dropping Level.OFF and adding the stack trace when a throwable is passed. c converts
 * each level to an Android priority, and a static flag records whether android.util.Log can be
 * loaded.
 */
package c0.a.a.r;

import android.util.Log;

import c0.a.a.g;

import java.util.logging.Level;

/**
 * Writes EventBus log output to android.util.Log under the "EventBus" tag.
 */
public class a implements g {
    public static final boolean a_4;

    static {
        boolean available;
        try {
            Class.forName("android.util.Log");
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }
        a_4 = available;
    }

    public a(String tag) {
    }

    @Override
    public void a(Level level, String msg) {
        if (level != Level.OFF) {
            Log.println(c(level), "EventBus", msg);
        }
    }

    @Override
    public void b(Level level, String msg, Throwable th) {
        if (level != Level.OFF) {
            Log.println(c(level), "EventBus", msg + "\n" + Log.getStackTraceString(th));
        }
    }

    // Maps java.util.logging levels to android.util.Log priorities
    public final int c(Level level) {
        int priority = level.intValue();
        // Standard level values: FINE (500) gives DEBUG, FINER (400) gives VERBOSE, INFO (800)
        // gives INFO, WARNING (900) gives WARN and SEVERE (1000) gives ERROR.
        if (priority < 800) {
            priority = priority < 500 ? Log.VERBOSE : Log.DEBUG;
        } else if (priority < 900) {
            priority = Log.INFO;
        } else if (priority < 1000) {
            priority = Log.WARN;
        } else {
            priority = Log.ERROR;
        }
        return priority;
    }

}
