package app.wear;

import com.dallaren.wearfacegallery.MainActivity;

import java.util.ArrayList;
import java.util.Collection;

import x.c.a.a.k.p;
import x.c.a.a.k.u_2;
import x.c.a.a.k.v.n2;

/**
 * Refreshes the activity's connected-node list. Any failure leaves the previous list in place.
 */
public final class NodeListFetcher implements Runnable {
    public final MainActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        try {
            MainActivity mainActivity = this.activity;
            x.c.a.a.d.l.a<u_2.a> wearableApi = u_2.a_4;
            n2 nodeClient = new n2(mainActivity, x.c.a.a.d.l.c.a.c);
            y.o.b.h.d(nodeClient, "Wearable.getNodeClient(this)");
            Object connectedNodes = x.c.a.a.c.a.a(nodeClient.e());
            y.o.b.h.d(connectedNodes, "Tasks.await(Wearable.get\u2026ent(this).connectedNodes)");
            Iterable iterable = (Iterable) connectedNodes;
            Collection arrayList = new ArrayList<>(x.e.a.a.h(iterable, 10));
            // Each element is cast to p. Any other element type throws, and the catch below
            // swallows it.
            for (p node : (Iterable<p>) iterable) {
                arrayList.add(node);
            }
            mainActivity.allConnectedNodes = y.l.c.i(arrayList);
        } catch (Exception unused) {
        } finally {
            // Runs after success and after any exception, so the status is refreshed even when the
            // list was not replaced.
            MainActivity.updateConnectionStatus(this.activity);
        }
    }

    public NodeListFetcher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
