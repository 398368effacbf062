// Stand-in for the Wearable Data Layer API of play-services-wearable (see WearableNetwork: one phone
// node and one paired watch node in this process).
package com.google.android.gms.wearable;

import java.util.Set;

/** A capability and the nodes that advertise it. */
public interface CapabilityInfo {
    String getName();

    Set<Node> getNodes();
}
