// Stand-in for the Wearable Data Layer API of play-services-wearable (see WearableNetwork: one phone
// node and one paired watch node in this process).
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/** Lists the local node and the nodes connected to it. */
public class NodeClient {
    /**
     * Has no getLocalNode, unlike the library's NodeClient.
     */
    private final WearableNetwork.NodeImpl local;

    NodeClient(WearableNetwork.NodeImpl local) {
        this.local = local;
    }

    /** The other node while a watch is paired, else an empty list. */
    public Task<List<Node>> getConnectedNodes() {
        return Tasks.forResult(WearableNetwork.connectedNodes(local));
    }
}
