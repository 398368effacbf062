// Stand-in for the Wearable Data Layer API of play-services-wearable (see WearableNetwork: one phone
// node and one paired watch node in this process).
package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/** Finds the nodes that advertise a capability and reports changes to it. */
public class CapabilityClient {
    public interface OnCapabilityChangedListener {
        void onCapabilityChanged(CapabilityInfo capabilityInfo);
    }

    public static final int FILTER_ALL = 0;
    public static final int FILTER_REACHABLE = 1;
    public static final int FILTER_PREFIX = 1;

    /**
     * Has no addLocalCapability, removeLocalCapability or getAllCapabilities, unlike the library's
     * client, so a node's capabilities come only from what WearableNetwork derives.
     */
    private final Context context;
    private final WearableNetwork.NodeImpl local;

    CapabilityClient(Context context, WearableNetwork.NodeImpl local) {
        this.context = context;
        this.local = local;
    }

    /** Answered through the main looper, as Play services answers after its round trip. */
    public Task<CapabilityInfo> getCapability(String name, int filter) {
        TaskCompletionSource<CapabilityInfo> answer = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> answer.setResult(WearableNetwork.capability(local, name, filter)));
        return answer.getTask();
    }

    public Task<Void> addListener(OnCapabilityChangedListener listener, String capability) {
        WearableNetwork.addCapabilityListener(context, local,
                new WearableNetwork.CapabilityRegistration(listener, capability, false));
        return Tasks.forResult(null);
    }

    /** Listens to the capabilities whose path (/name) equals, or with FILTER_PREFIX starts with, uri's path. */
    public Task<Void> addListener(OnCapabilityChangedListener listener, Uri uri, int filterType) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        WearableNetwork.addCapabilityListener(context, local,
                new WearableNetwork.CapabilityRegistration(listener, path, filterType == FILTER_PREFIX));
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnCapabilityChangedListener listener) {
        return Tasks.forResult(WearableNetwork.removeCapabilityListener(local, listener, null));
    }

    public Task<Boolean> removeListener(OnCapabilityChangedListener listener, String capability) {
        return Tasks.forResult(WearableNetwork.removeCapabilityListener(local, listener, capability));
    }
}
