// Stand-in for the Wearable Data Layer API of play-services-wearable (see WearableNetwork: one phone
// node and one paired watch node in this process).
package com.google.android.gms.wearable;

/** A device on the Wear network. */
public interface Node {
    /**
     * Has no isNearby, unlike the library's Node.
     */
    String getId();

    String getDisplayName();
}
