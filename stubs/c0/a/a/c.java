// Alias of EventBus (org.greenrobot:eventbus) under the short name the older code calls: b hands
// on to getDefault and f to post.
package c0.a.a;

import org.greenrobot.eventbus.EventBus;

public final class c {
    private static final c DEFAULT = new c(EventBus.getDefault());

    private final EventBus bus;

    private c(EventBus bus) {
        this.bus = bus;
    }

    public static c b() {
        return DEFAULT;
    }

    public void f(Object event) {
        bus.post(event);
    }
}
