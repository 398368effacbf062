/*
 * Backs the two buttons of a WatchAppDialogFragment. Mode 0 closes the dialog and then finishes
 * its host activity. Mode 1 works out which connected watches lack the app by comparing
 * MainActivity's allConnectedNodes with its wearNodesWithApp set. If any lack it, mode 1 builds a
 * store intent for this app's package and starts it remotely through RemoteIntent, reporting
 * results to the activity's resultReceiver.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;

import com.dallaren.wearfacegallery.MainActivity;
import com.google.android.gms.wearable.Node;
import com.google.android.wearable.intent.RemoteIntent;

import app.ui.connection.WatchAppDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Handles the buttons of a WatchAppDialogFragment. For mode 1 the dialog's activity, from requireActivity(),
 * must be a MainActivity or the cast fails.
 */
public final class WearAppClickListener implements View.OnClickListener {
    // 0 closes the app, 1 opens the store listing on the watches.
    public final int mode;
    public final Object target;

    public WearAppClickListener(final int i, final Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // i is the index for the send loop in mode 1; mode 0 never uses it.
        int i = 0;
        switch (this.mode) {
            case 0:
                WatchAppDialogFragment watchAppDialogFragment = (WatchAppDialogFragment) this.target;
                int i2 = WatchAppDialogFragment.DEFAULT_CODE;
                watchAppDialogFragment.dismiss();
                // requireActivity throws an IllegalStateException when the fragment has no
                // activity.
                watchAppDialogFragment.requireActivity().finish();
                return;
            case 1:
                WatchAppDialogFragment watchAppDialogFragment2 = (WatchAppDialogFragment) this.target;
                int i3 = WatchAppDialogFragment.DEFAULT_CODE;
                MainActivity mainActivity = (MainActivity) watchAppDialogFragment2.requireActivity();
                Log.d(mainActivity.TAG, "openPlayStoreOnWearDevicesWithoutApp()");
                List arrayList = new ArrayList();
                List allConnectedNodes = mainActivity.allConnectedNodes;
                // A null node list ends the click without sending anything.
                if (allConnectedNodes != null) {
                    // Collect the connected nodes that do not have the app yet.
                    Iterator it = allConnectedNodes.iterator();
                    while (it.hasNext()) {
                        Node pVar = (Node) it.next();
                        Set set = mainActivity.wearNodesWithApp;
                        // Set.contains relies on the Node objects' equals and hashCode matching
                        // those stored in wearNodesWithApp.
                        if (!set.contains(pVar)) {
                            arrayList.add(pVar);
                        }
                    }
                    // If every connected node already has the app, nothing is sent.
                    if (!arrayList.isEmpty()) {
                        int size = arrayList.size();
                        Log.d(mainActivity.TAG, "Number of nodes without app: " + size);
                        Intent addCategory = new Intent("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE");
                        Context applicationContext = mainActivity.getApplicationContext();
                        Intent data = addCategory.setData(Uri.parse("market://details?id=" + applicationContext.getPackageName()));
                        Context applicationContext2 = mainActivity.getApplicationContext();
                        ResultReceiver resultReceiver = mainActivity.resultReceiver;
                        List allConnectedNodes2 = mainActivity.allConnectedNodes;
                        // This first send goes to index 0 of allConnectedNodes, whether or not
                        // that node has the app, and happens before the loop below.
                        RemoteIntent.startRemoteActivity(applicationContext2, data, resultReceiver, ((Node) allConnectedNodes2.get(0)).getId());
                        // Example: connected nodes [A, B, C] with only B holding the app give the
                        // list [A, C], so the sends go to A here and then to A and C in the loop.
                        int size2 = arrayList.size();
                        // Sends the same intent once to each node without the app, passing that
                        // node's id.
                        while (i < size2) {
                            Object obj = arrayList.get(i);
                            i++;
                            Node pVar2 = (Node) obj;
                            Context applicationContext3 = mainActivity.getApplicationContext();
                            ResultReceiver resultReceiver2 = mainActivity.resultReceiver;
                            RemoteIntent.startRemoteActivity(applicationContext3, data, resultReceiver2, pVar2.getId());
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
