package app.wear;

import android.util.Log;

import com.dallaren.wearfacegallery.MainActivity;

import x.c.a.a.k.u_2;

public final class CapabilityFetcher implements Runnable {
    public final MainActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        try {
            x.c.a.a.k.c capabilityInfo = x.c.a.a.c.a.a(u_2.a(this.activity).e(this.activity.capabilityName, 0));
            String tag = this.activity.TAG;
            y.o.b.h.d(capabilityInfo, "capabilityInfo");
            Log.d(tag, "capabilityInfo " + capabilityInfo.Z());
            // Only a result whose name matches the requested capability replaces wearNodesWithApp.
            // Otherwise the old value stays.
            if (y.o.b.h.a(capabilityInfo.Z(), this.activity.capabilityName)) {
                this.activity.wearNodesWithApp = capabilityInfo.m();
            }
        } catch (Exception unused) {
        } finally {
            // Always runs, so a failed lookup still refreshes the connection status.
            MainActivity.updateConnectionStatus(this.activity);
        }
    }

    public CapabilityFetcher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
