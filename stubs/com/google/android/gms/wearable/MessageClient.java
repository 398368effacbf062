// Stand-in for the Wearable Data Layer API of play-services-wearable (see WearableNetwork: one phone
// node and one paired watch node in this process).
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Sends messages to a node and receives the messages sent to this one. */
public class MessageClient {
    public interface OnMessageReceivedListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    /**
     * Has no addListener overload taking a Uri and filter type, unlike the library's
     * MessageClient.
     */
    private final Context context;
    private final WearableNetwork.NodeImpl local;

    MessageClient(Context context, WearableNetwork.NodeImpl local) {
        this.context = context;
        this.local = local;
    }

    /**
     * Delivers the message to the message listeners of that node, with this node as source; the
     * task gives the request id, or fails with ApiException 4000 when the node is not connected.
     */
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        try {
            return Tasks.forResult(WearableNetwork.send(local, nodeId, path, data));
        } catch (ApiException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> addListener(OnMessageReceivedListener listener) {
        WearableNetwork.addMessageListener(context, local, listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
        return Tasks.forResult(WearableNetwork.removeMessageListener(local, listener));
    }
}
