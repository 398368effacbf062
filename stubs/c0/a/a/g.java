// Alias of EventBus's org.greenrobot.eventbus.Logger under the short name the older code
// implements: the two log methods hand on to a and b.
package c0.a.a;

import org.greenrobot.eventbus.Logger;

import java.util.logging.Level;

public interface g extends Logger {
    void a(Level level, String msg);

    void b(Level level, String msg, Throwable th);

    @Override
    default void log(Level level, String msg) {
        a(level, msg);
    }

    @Override
    default void log(Level level, String msg, Throwable th) {
        b(level, msg, th);
    }
}
