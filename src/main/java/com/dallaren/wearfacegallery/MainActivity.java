/*
 * Hosts the app's navigation screens and links it with paired Wear OS devices through the Wearable
 * message, data and capability clients. onCreate registers the activity as listener on all three
 * and starts NodeListFetcher and CapabilityFetcher threads, and onDestroy removes the listeners
 * under the same slash-prefixed capability path. The node collections in allConnectedNodes and
 * wearNodesWithApp feed updateConnectionStatus, which posts MessageEvent status strings through
 * c0.a.a.c.b().f. onStart attaches observers to the billing view model, and isPurchased reads its
 * connection state. A "/config" message is parsed as JSON, stored in preferences and followed by
 * navigation to the add-face screen.
 */
package com.dallaren.wearfacegallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import app.wear.CapabilityFetcher;
import app.wear.FlagObserver;
import app.wear.ListObserver;
import app.wear.NodeListFetcher;
import app.wear.gallery.billing.repository.BillingViewModel;
import app.purchase.db.PurchaseEntity;
import app.purchase.db.ConnectionState;
import app.ui.connection.MessageEvent;

import com.dallaren.wearfacegallery.data.model.WatchConfig;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;


public final class MainActivity extends AppCompatActivity implements
        DataClient.OnDataChangedListener, MessageClient.OnMessageReceivedListener,
        CapabilityClient.OnCapabilityChangedListener {
    public final String TAG = "MainActivity";
    /**
     * Assigned in onStart, so isPurchased must not be called before the first onStart.
     */
    public BillingViewModel billingViewModel;
    public static final int INITIAL_STATE = 0;
    public boolean purchased;
    /**
     * Nodes reporting the capability, replaced in onCapabilityChanged; while this or
     * allConnectedNodes is null, updateConnectionStatus posts nothing.
     */
    public Set<? extends Node> wearNodesWithApp;
    public List<? extends Node> allConnectedNodes;
    public List<PurchaseEntity> connectedNodeList;
    /**
     * Stored without the leading slash; onCreate and onDestroy both add it before using the name.
     */
    public String capabilityName = "verify_remote_face_wear_app";
    public final ResultReceiver resultReceiver;

    public MainActivity() {
        // Handler() binds to the looper of the thread running the constructor, so results are
        // handled there.
        resultReceiver = new ResultReceiver(new Handler()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                Log.d(TAG, "onReceiveResult: " + resultCode);
                Toast toast;
                // Code 0 shows a short success toast and code 1 a long failure toast.
                switch (resultCode) {
                    case 0:
                        toast = Toast.makeText(getApplicationContext(),
                                "Play Store Request to Wear device successful.",
                                Toast.LENGTH_SHORT
                        );
                        break;
                    case 1:
                        toast = Toast.makeText(getApplicationContext(),
                                "Play Store Request Failed. Wear device(s) may not support Play Store, " +
                                        " that is, the Wear device may be version 1.0.",
                                Toast.LENGTH_LONG
                        );
                        break;
                    default:
                        // Any other code throws from inside the receiver's callback, so no toast
                        // is shown.
                        throw new IllegalStateException("Unexpected result " + resultCode);
                }
                toast.show();
            }
        };
    }

    /**
     * Wraps the status in a MessageEvent of kind 1 and hands it to c0.a.a.c.b().f.
     */
    public final void postBillingEvent(String status) {
        c0.a.a.c.b().f(new MessageEvent(1,
                status));
    }

    /**
     * Static and reads only the fields of the activity passed in. Cases: connected list empty
     * posts only "not connected"; nodes connected but none with the app posts "connected" (kind 1)
     * then "not active" (kind 2); both non-empty posts "connected" then "active".
     */
    public static final void updateConnectionStatus(MainActivity mainActivity) {
        // A null collection logs as "null" rather than a size.
        Log.d(mainActivity.TAG, "allConnectedNodes " + (mainActivity.allConnectedNodes != null ? mainActivity.allConnectedNodes.size() : null));
        Log.d(mainActivity.TAG, "mWearNodesWithApp " + (mainActivity.wearNodesWithApp != null ? mainActivity.wearNodesWithApp.size() : null));
        List<? extends Node> allConnectedNodes = mainActivity.allConnectedNodes;
        // Until both collections have been set, nothing is posted.
        if (allConnectedNodes != null && mainActivity.wearNodesWithApp != null) {
            if (allConnectedNodes.isEmpty()) {
                mainActivity.postBillingEvent("not connected");
            } else {
                Set<? extends Node> wearNodesWithApp = mainActivity.wearNodesWithApp;
                if (wearNodesWithApp.isEmpty()) {
                    if (!mainActivity.allConnectedNodes.isEmpty()) {
                        mainActivity.postBillingEvent("connected");
                    }
                    c0.a.a.c.b().f(new MessageEvent(2,
                            "not active"));
                } else {
                    mainActivity.postBillingEvent("connected");
                    c0.a.a.c.b().f(new MessageEvent(2,
                            "active"));
                }
            }
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        final NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        navController.navigateUp();
        // Returns true whether or not navigateUp found a destination to pop.
        return true;
    }

    public final boolean isPurchased() {
        boolean purchased = false;
        // No emitted ConnectionState yet means the result stays false.
        if (billingViewModel.connectionState.getValue() != null) {
            purchased = ((ConnectionState) billingViewModel.connectionState.getValue()).purchased;
        }
        return purchased;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Register for messages from the wearable
        MessageClient messageClient = Wearable.getMessageClient(this);
        // Listeners added here and below are removed in onDestroy; a missing removal would leave
        // this activity registered after it is destroyed.
        messageClient.addListener(this);

        // Register for data item changes
        DataClient mDataClient = Wearable.getDataClient(this);
        mDataClient.addListener(this);

        // Register for Wear Node Changes
        CapabilityClient capabilityClient = Wearable.getCapabilityClient(this);
        String owner = capabilityName;
        // Capability paths must start with "/": "verify_remote_face_wear_app" becomes
        // "/verify_remote_face_wear_app". onDestroy must remove the listener under this form.
        if (!owner.startsWith("/")) owner = owner.length() != 0 ? "/".concat(owner) : new String("/");
        capabilityClient.addListener(this, owner);

        // Each fetcher gets this activity and runs on its own new thread, so the two run
        // concurrently and finish in no fixed order.
        new Thread(new NodeListFetcher(this)).start();
        new Thread(new CapabilityFetcher(this)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DataClient dataClient = Wearable.getDataClient(this);
        dataClient.removeListener(this);

        MessageClient messageClient = Wearable.getMessageClient(this);
        messageClient.removeListener(this);

        CapabilityClient capabilityClient = Wearable.getCapabilityClient(this);
        String capability = capabilityName;
        if (!capability.startsWith("/"))
            capability = capability.length() != 0 ? "/".concat(capability) : new String("/");
        // The path must match the one built in onCreate, otherwise the capability listener is not
        // removed.
        capabilityClient.removeListener(this, capability);
    }

    @Override
    public void onStart() {
        super.onStart();
        // ViewModelProvider returns the same BillingViewModel instance on every start of this
        // activity, so purchase state survives stop and restart.
        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        // The observers of an earlier start are dropped, so each update is handled once.
        billingViewModel.purchases.removeObservers(this);
        billingViewModel.connectionState.removeObservers(this);

        // Both observers receive this activity and are tied to its lifecycle, so they get updates
        // only while it is at least started.
        billingViewModel.purchases.observe(this, new ListObserver<>(this));
        // Also observe the connection state
        billingViewModel.connectionState.observe(this, new FlagObserver<>(this));
    }

    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        Log.d(TAG, "onCapabilityChanged: " + capabilityInfo.toString());
        // An empty node set (no watch has the app now) is stored too, and the status fetched again.
        if (capabilityInfo.getNodes().size() > 0) {
            Log.d(TAG, "Device Connected" + capabilityInfo.getName());
            // The whole node set is replaced rather than merged, and a new NodeListFetcher thread
            // is started to fetch the connected nodes again.
            wearNodesWithApp = capabilityInfo.getNodes();
            new Thread(new NodeListFetcher(this)).start();
        } else {
            wearNodesWithApp = capabilityInfo.getNodes();
            new Thread(new NodeListFetcher(this)).start();
        }
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        // Only the first event's path is logged here; every event is handled in the loop below.
        Log.d(TAG, "onDataChanged: " + dataEventBuffer.get(0).getDataItem()
                .getUri().getPath());
        Iterator<DataEvent> events = dataEventBuffer.iterator();
        while (events.hasNext()) {
            DataEvent event = events.next();
            // Changed items on "/setting" and "/config" have their "message" or "config" string
            // read and only logged; any other path is logged as an error.
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                String path = event.getDataItem().getUri().getPath();
                if ("/setting".equals(path)) {
                    final DataItem dataItem = event.getDataItem();
                    DataMapItem mapItem = DataMapItem.fromDataItem(dataItem);
                    final String message = mapItem.getDataMap().getString("message");
                    Log.d(TAG, "Wear activity received message: " + message);
                } else if ("/config".equals(path)) {
                    final DataItem dataItem = event.getDataItem();
                    DataMapItem mapItem = DataMapItem.fromDataItem(dataItem);
                    final String config = mapItem.getDataMap().getString("config");
                    Log.d(TAG, "Wear activity received message: " + config);
                } else Log.e(TAG, "Unrecognized path: " + path);
            } else if (event.getType() == DataEvent.TYPE_DELETED) Log.d(TAG, "Data deleted : " + event.getDataItem().toString());
            else Log.e(TAG, "Unknown data event Type = " + event.getType());
        }
    }

    @Override
    public void onMessageReceived(com.google.android.gms.wearable.MessageEvent messageEvent) {
        String messageEventPath = messageEvent.getPath();
        Log.d(TAG, "onMessageReceived: " + messageEventPath);
        if ("/config".equals(messageEventPath)) {
            // The message payload is decoded as UTF-8 JSON and parsed by Gson into a WatchConfig.
            final byte[] messageEventData = messageEvent.getData();
            final String config = new String(messageEventData, StandardCharsets.UTF_8);
            final WatchConfig watchConfig = new Gson().fromJson(config, WatchConfig.class);
            Context applicationContext = getApplicationContext();
            // A null parse result throws NullPointerException here, before anything is stored or
            // navigated.
            Objects.requireNonNull(watchConfig);
            // Store the received configuration as JSON in the default preferences
            w.s.a.a(applicationContext).edit().putString("config", new Gson().toJson(watchConfig)).apply();
            // Posting to the main looper runs the navigation on the UI thread after a delay of
            // 1000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(() -> Navigation.findNavController(MainActivity.this, R.id.nav_host_fragment).navigate(R.id.toAddFace), 1000L);
        } else if ("/setting".equals(messageEventPath)) {
            // "/setting" and "/image" messages only show a confirmation toast; other paths are
            // logged above and otherwise ignored.
            Toast.makeText(getApplicationContext(), "Sending completed", Toast.LENGTH_LONG).show();
        } else if ("/image".equals(messageEventPath)) {
            Toast.makeText(getApplicationContext(), "Sending photo completed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavDestination current = navController.getCurrentDestination();
        // A null current destination counts as not the face-add screen.
        boolean isTopDestination = current != null && current.getId() == R.id.faceAddFragment;
        // On the face-add screen back closes the activity instead of popping the back stack.
        if (isTopDestination) {
            finish();
        } else super.onBackPressed();
    }

}
