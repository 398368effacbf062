/*
 * Fetches the Wear nodes currently connected to this device and copies them into a new list on the
 * activity. It then refreshes the activity's connection status. Tasks.await blocks, so run has to
 * execute off the main thread. Any failure, including an element cast error, is swallowed and
 * leaves allConnectedNodes unchanged. updateConnectionStatus still runs from the finally block.
 */
package app.wear;

import com.dallaren.wearfacegallery.MainActivity;

import java.util.ArrayList;
import java.util.Collection;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.Wearable;

import kotlin.collections.CollectionsKt;

public final class NodeListFetcher implements Runnable {
    public final MainActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        try {
            MainActivity mainActivity = this.activity;
            NodeClient nodeClient = Wearable.getNodeClient(mainActivity);
            y.o.b.h.d(nodeClient, "Wearable.getNodeClient(this)");
            Object connectedNodes = Tasks.await(nodeClient.getConnectedNodes());
            y.o.b.h.d(connectedNodes, "Tasks.await(Wearable.get\u2026ent(this).connectedNodes)");
            Iterable iterable = (Iterable) connectedNodes;
            // The capacity is the iterable's size when it is a Collection, otherwise 10; it only
            // presizes the buffer and does not limit the count.
            Collection arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            // Each element is cast to Node. Any other element type throws, and the catch below
            // swallows it.
            for (Node node : (Iterable<Node>) iterable) {
                arrayList.add(node);
            }
            // toList gives the activity its own list, so later changes to the connected-node
            // result do not reach it.
            mainActivity.allConnectedNodes = CollectionsKt.toList(arrayList);
        } catch (Exception unused) {
        } finally {
            MainActivity.updateConnectionStatus(this.activity);
        }
    }

    public NodeListFetcher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
