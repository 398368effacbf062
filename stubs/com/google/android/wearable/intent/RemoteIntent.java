// Stand-in for com.google.android.wearable.intent.RemoteIntent of the Wear OS support library,
// which hands the intent to Google Play services to start it on a paired watch; neither exists
// here. Once the Data Layer stand-in (Wearable) has listed the connected nodes, it starts the
// intent for the node with the given id and reports RESULT_OK, or RESULT_FAILED when that node is
// not connected or the intent cannot start.
package com.google.android.wearable.intent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

public final class RemoteIntent {
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 1;

    private RemoteIntent() {
    }

    /** Starts the intent on the connected node with this id; the outcome goes to resultReceiver. */
    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver,
                                           String nodeId) {
        final Intent remote = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Wearable.getNodeClient(context).getConnectedNodes().addOnCompleteListener(task -> {
            int result = RESULT_FAILED;
            if (task.isSuccessful()) {
                for (Node node : task.getResult()) {
                    if (node.getId().equals(nodeId)) {
                        try {
                            // Unlike the library, which sends the intent to the paired watch
                            // through Play services, this stub starts it on this device, and the
                            // node id only decides whether it starts and which result code the
                            // receiver gets.
                            context.startActivity(remote);
                            result = RESULT_OK;
                        } catch (ActivityNotFoundException e) {
                            result = RESULT_FAILED;
                        }
                    }
                }
            }
            if (resultReceiver != null) {
                resultReceiver.send(result, null);
            }
        });
    }
}
