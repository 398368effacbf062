// Stand-in for android.support.wearable.watchface.WatchFaceStyle (Wearable Support Library): the
// style a watch face asks the system for; the host stand-in only keeps it.
package android.support.wearable.watchface;

import android.app.Service;
import android.content.ComponentName;

/**
 * Keeps only the component and tap flag, with no getters, unlike the library's WatchFaceStyle and
 * its getComponent and getAcceptsTapEvents.
 */
public class WatchFaceStyle {
    private final ComponentName component;
    private final boolean acceptsTapEvents;

    WatchFaceStyle(ComponentName component, boolean acceptsTapEvents) {
        this.component = component;
        this.acceptsTapEvents = acceptsTapEvents;
    }

    public static class Builder {
        private final ComponentName component;
        private boolean acceptsTapEvents;

        public Builder(Service service) {
            this.component = new ComponentName(service, service.getClass());
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            this.acceptsTapEvents = acceptsTapEvents;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(component, acceptsTapEvents);
        }
    }
}
