// Stand-in for the Wearable Data Layer API of play-services-wearable (see WearableNetwork: one phone
// node and one paired watch node in this process).
package com.google.android.gms.wearable;

import android.content.Context;

/** Entry point: clients act for the watch node when taken with the watch's context. */
public class Wearable {
    /**
     * Has no channel client and no Activity overloads, unlike the library's Wearable.
     */
    private Wearable() {
    }

    public static DataClient getDataClient(Context context) {
        return new DataClient(context, WearableNetwork.nodeFor(context));
    }

    public static MessageClient getMessageClient(Context context) {
        return new MessageClient(context, WearableNetwork.nodeFor(context));
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient(WearableNetwork.nodeFor(context));
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return new CapabilityClient(context, WearableNetwork.nodeFor(context));
    }
}
