/*
 * Looks up which Wear nodes advertise the activity's capability and stores them on the activity.
 * Tasks.await blocks, so run must execute off the main thread. Any exception is swallowed, and the
 * finally block still refreshes the connection status.
 */
package app.wear;

import android.util.Log;

import com.dallaren.wearfacegallery.MainActivity;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Wearable;

import kotlin.jvm.internal.Intrinsics;

public final class CapabilityFetcher implements Runnable {
    public final MainActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        try {
            CapabilityInfo capabilityInfo = Tasks.await(Wearable.getCapabilityClient(this.activity).getCapability(this.activity.capabilityName, 0));
            String tag = this.activity.TAG;
            y.o.b.h.d(capabilityInfo, "capabilityInfo");
            Log.d(tag, "capabilityInfo " + capabilityInfo.getName());
            // The nodes are kept only when the returned capability's name equals the requested
            // one; otherwise the activity keeps its previous node set.
            if (Intrinsics.areEqual(capabilityInfo.getName(), this.activity.capabilityName)) {
                this.activity.wearNodesWithApp = capabilityInfo.getNodes();
            }
        } catch (Exception unused) {
        } finally {
            MainActivity.updateConnectionStatus(this.activity);
        }
    }

    public CapabilityFetcher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
