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

import androidx.navigation.NavController;

import app.wear.CapabilityFetcher;
import app.wear.FlagObserver;
import app.wear.ListObserver;
import app.wear.NodeListFetcher;
import app.wear.gallery.billing.repository.BillingViewModel;
import app.wear.gallery.billing.repository.db.ConnectedNode;
import app.purchase.db.ConnectionState;
import app.ui.connection.MessageEvent;

import com.dallaren.wearfacegallery.data.model.WatchConfig;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import w.b.c.e;
import w.o.b0_2;
import w.q.i;
import w.q.j;
import w.q.k;
import w.q.k$a;

import x.c.a.a.k.f;
import x.c.a.a.k.g;
import x.c.a.a.k.n;
import x.c.a.a.k.o;
import x.c.a.a.k.p;
import x.c.a.a.k.u_2;
import x.c.a.a.k.v.d;
import x.c.a.a.k.v.e2;
import x.c.a.a.k.v.f2;
import x.c.a.a.k.v.g2;
import x.c.a.a.k.v.h2;
import x.c.a.a.k.v.w_2;
import x.c.a.a.k.v.x_2;
import x.c.a.a.k.v.y_2;

/**
 * Registers message, data and capability listeners in onCreate and removes them in onDestroy. It
 * turns node lookups into MessageEvent posts for connection status.
 */
public final class MainActivity extends e implements
        x.c.a.a.k.e.a, n.a,
        x.c.a.a.k.b.a {
    public final String TAG = "MainActivity";
    public BillingViewModel billingViewModel;
    public static final int INITIAL_STATE = 0;
    public boolean purchased;
    public Set<? extends p> wearNodesWithApp;
    public List<? extends p> allConnectedNodes;
    public List<ConnectedNode> connectedNodeList;
    public String capabilityName = "verify_remote_face_wear_app";
    public final ResultReceiver resultReceiver;

    public MainActivity() {
        // The Handler binds to the looper of the thread that builds the activity, and results are
        // delivered there. Code 0 shows a short toast and 1 a long one. Any other code throws on
        // that thread.
        resultReceiver = new ResultReceiver(new Handler()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                Log.d(TAG, "onReceiveResult: " + resultCode);
                Toast toast;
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
                        throw new IllegalStateException("Unexpected result " + resultCode);
                }
                toast.show();
            }
        };
    }

    /**
     * Connection status always travels with code 1, and app-on-watch status with code 2.
     */
    public final void postBillingEvent(String status) {
        c0.a.a.c.b().f(new MessageEvent(1,
                status));
    }

    /**
     * Posts nothing until both lists have been filled at least once, so it must run again after
     * each lookup completes. No nodes gives "not connected". Nodes without the app give
     * "connected" then "not active". Nodes with the app give "connected" then "active".
     */
    public static final void updateConnectionStatus(MainActivity mainActivity) {
        Log.d(mainActivity.TAG, "allConnectedNodes " + (mainActivity.allConnectedNodes != null ? mainActivity.allConnectedNodes.size() : null));
        Log.d(mainActivity.TAG, "mWearNodesWithApp " + (mainActivity.wearNodesWithApp != null ? mainActivity.wearNodesWithApp.size() : null));
        List<? extends p> allConnectedNodes = mainActivity.allConnectedNodes;
        if (allConnectedNodes != null && mainActivity.wearNodesWithApp != null) {
            if (allConnectedNodes.isEmpty()) {
                mainActivity.postBillingEvent("not connected");
            } else {
                Set<? extends p> wearNodesWithApp = mainActivity.wearNodesWithApp;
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
    public boolean A() {
        final NavController navController = w.h.b.e.r(this, R.id.nav_host_fragment);
        if (navController.d() == 1) {
            // Only one destination on the back stack: rebuild the task at the nearest
            // parent graph that does not start at the current destination
            j destination = navController.c();
            int childId;
            k parent;
            // Climbs parents while the parent's start destination is the child itself. Reaching
            // the root this way returns true with no navigation.
            do {
                childId = destination.o;
                parent = destination.n;
                destination = parent;
                if (destination == null) {
                    return true;
                }
            } while (parent.v == childId);
            Bundle args = new Bundle();
            Activity activity = navController.b_3;
            // Only a launch intent carrying a data URI is kept, together with the arguments parsed
            // by the matching deep link.
            if (activity != null && activity.getIntent() != null && navController.b_3.getIntent().getData() != null) {
                args.putParcelable("android-support-nav:controller:deepLinkIntent",
                        navController.b_3.getIntent());
                j.a matchingDest = navController.d.i(new i(navController.b_3.getIntent()));
                if (matchingDest != null) {
                    args.putAll(matchingDest.m.c(matchingDest.n));
                }
            }
            Context context = navController.a_4;
            // Falls back to the package launch intent, then to an empty Intent if none exists.
            Intent intent = context instanceof Activity
                    ? new Intent(context, context.getClass())
                    : context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                intent = new Intent();
            }
            // The rebuilt stack replaces the current task instead of stacking on top of it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            final k mGraph = navController.d;
            if (mGraph == null) {
                throw new IllegalStateException("You must call setGraph() before calling getGraph()");
            }
            int destId = destination.o;

            // Search the graph for the destination to deep link to
            ArrayDeque<j> childGraphs = new ArrayDeque<>();
            childGraphs.add(mGraph);
            j graph = null;
            while (!childGraphs.isEmpty() && graph == null) {
                j node = childGraphs.poll();
                if (node.o == destId) {
                    graph = node;
                } else if (node instanceof k) {
                    k$a it = new k$a((k) node);
                    while (it.hasNext()) {
                        childGraphs.add((j) it.next());
                    }
                }
            }
            if (graph == null) {
                final String dest = j.h(context, destId);
                throw new IllegalArgumentException("Navigation destination " + dest
                        + " cannot be found in the navigation graph " + mGraph);
            }
            intent.putExtra("android-support-nav:controller:deepLinkIds", graph.d());
            intent.putExtra("android-support-nav:controller:deepLinkExtras", args);

            if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                throw new IllegalStateException("You must call setDestination() before constructing the deep link");
            }
            final w.h.b.n task = new w.h.b.n(context);
            task.c(new Intent(intent));
            for (int i3 = 0; i3 < task.m.size(); i3++) {
                task.m.get(i3).putExtra("android-support-nav:controller:deepLinkIntent", intent);
            }
            task.g();
            // The old activity is finished after the new task starts, so it does not stay behind.
            Activity launcher = navController.b_3;
            if (launcher != null) {
                launcher.finish();
            }
            return true;
        } else navController.g();
        // Up is always reported as handled.
        return true;
    }

    /**
     * Reads false until connectionState holds a value. Requires onStart to have set
     * billingViewModel first.
     */
    public final boolean isPurchased() {
        boolean purchased = false;
        if (billingViewModel.connectionState.d() != null) {
            purchased = ((ConnectionState) billingViewModel.connectionState.d()).purchased;
        }
        return purchased;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Register for messages from the wearable
        x.c.a.a.d.l.c messageClient = (g2) u_2.b(this);
        IntentFilter[] messageFilters = {
                x.c.a.a.c.a.Z("com.google.android.gms.wearable.MESSAGE_RECEIVED")
        };
        // onDestroy rebuilds this key from the same name and looper to remove the listener.
        // Renaming it here alone leaves the listener registered.
        x.c.a.a.d.l.k.j messageListenerKey = x.c.a.a.c.a.q(this, messageClient.f, "MessageListener");

        x.c.a.a.d.l.k.n.a builder = x.c.a.a.d.l.k.n.a();
        builder.c = messageListenerKey;
        builder.a_4 = new e2(this, messageListenerKey, messageFilters);
        builder.b = new f2(this);
        builder.d = 24016;
        x.c.a.a.d.l.k.n messageRegistration = builder.a();
        messageClient.b(messageRegistration);

        // Register for data item changes
        x.c.a.a.d.l.c mDataClient = new y_2(this, x.c.a.a.d.l.c.a.c);
        IntentFilter[] mDataFilters = {
                x.c.a.a.c.a.Z("com.google.android.gms.wearable.DATA_CHANGED")
        };
        x.c.a.a.d.l.k.j mDataListenerKey = x.c.a.a.c.a.q(this, mDataClient.f, "DataListener");

        x.c.a.a.d.l.k.n.a mDataBuilder = x.c.a.a.d.l.k.n.a();
        mDataBuilder.c = mDataListenerKey;
        mDataBuilder.a_4 = new x_2(this, mDataListenerKey, mDataFilters);
        mDataBuilder.b = new w_2(this);
        mDataBuilder.d = 24015;
        x.c.a.a.d.l.k.n mDataItemA = mDataBuilder.a();
        mDataClient.b(mDataItemA);

        // Register for Wear Node Changes
        x.c.a.a.k.b capabilityClient = u_2.a(this);
        String owner = capabilityName;
        x.c.a.a.d.l.c capabilityApi = (x.c.a.a.k.v.f) capabilityClient;

        x.c.a.a.c.a.l(this, "listener must not be null");
        x.c.a.a.c.a.l(owner, "capability must not be null");
        // Filter for changes to the capability, whose path must start with a slash
        IntentFilter filter1 = x.c.a.a.c.a.Z("com.google.android.gms.wearable.CAPABILITY_CHANGED");
        // Capability paths must start with "/": "verify_remote_face_wear_app" becomes
        // "/verify_remote_face_wear_app". The filter path and the listener key both use this form.
        if (!owner.startsWith("/")) owner = owner.length() != 0 ? "/".concat(owner) : new String("/");
        // Type 0 is PatternMatcher.PATTERN_LITERAL, so only this exact path matches.
        filter1.addDataPath(owner, 0);
        IntentFilter[] filters = {filter1};

        Looper looper = capabilityApi.f;
        String valueOf = String.valueOf(owner);

        // The key becomes "CapabilityListener:/verify_remote_face_wear_app". onDestroy must build
        // the identical string.
        x.c.a.a.d.l.k.j mListenerHolder = x.c.a.a.c.a.q(this, looper, valueOf.length() != 0 ? "CapabilityListener:".concat(valueOf) : new String("CapabilityListener:"));
        x.c.a.a.k.v.e mListenerRegistrar = new x.c.a.a.k.v.e(this, owner);

        x.c.a.a.d.l.k.n.a registerListener = x.c.a.a.d.l.k.n.a();
        registerListener.c = mListenerHolder;
        registerListener.a_4 = new x.c.a.a.k.v.c(mListenerRegistrar, mListenerHolder, filters);
        registerListener.b = new d(mListenerRegistrar);

        registerListener.d = 24013;

        x.c.a.a.d.l.k.n build = registerListener.a();
        capabilityApi.b(build);

        // Runs again on every onCreate, so a recreated activity fetches again.
        new Thread(new NodeListFetcher(this)).start();
        new Thread(new CapabilityFetcher(this)).start();
    }

    /**
     * Each key is rebuilt exactly as in onCreate, with the same name and looper; any mismatch
     * leaves that listener registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        x.c.a.a.d.l.a<u_2.a> api = u_2.a_4;

        x.c.a.a.d.l.c dataClient = new y_2(this, x.c.a.a.d.l.c.a.c);
        x.c.a.a.d.l.k.j.a dataListenerKey = x.c.a.a.c.a.q(this, dataClient.f, "DataListener").c;
        x.c.a.a.c.a.k(dataListenerKey, "Key must not be null");
        dataClient.c(dataListenerKey, 24005);

        x.c.a.a.d.l.c messageClient = (g2) u_2.b(this);
        x.c.a.a.d.l.k.j.a messageListenerKey = x.c.a.a.c.a.q(this, messageClient.f, "MessageListener").c;
        w.h.b.e.f(messageListenerKey, "Key must not be null");
        messageClient.c(messageListenerKey, 24007);

        x.c.a.a.k.b capabilityClient = u_2.a(this);
        String capability = capabilityName;
        x.c.a.a.d.l.c capabilityApi = (x.c.a.a.k.v.f) capabilityClient;

        x.c.a.a.c.a.l(this, "listener must not be null");
        x.c.a.a.c.a.l(capability, "capability must not be null");
        if (!capability.startsWith("/"))
            capability = capability.length() != 0 ? "/".concat(capability) : new String("/");

        Looper looper = capabilityApi.f;
        String valueOf = String.valueOf(capability);
        x.c.a.a.d.l.k.j.a capabilityListenerKey = x.c.a.a.c.a.q(this, looper, valueOf.length() != 0 ? "CapabilityListener:".concat(valueOf) : new String("CapabilityListener:")).c;
        x.c.a.a.c.a.k(capabilityListenerKey, "Key must not be null");
        capabilityApi.c(capabilityListenerKey, 24003);
    }

    @Override
    public void onStart() {
        super.onStart();
        // billingViewModel stays null before the first onStart, so isPurchased must not run
        // earlier.
        billingViewModel = (BillingViewModel) new b0_2(this).a(BillingViewModel.class);

        billingViewModel.purchases.e(this, new ListObserver<>(this));
        // Also observe the connection state
        billingViewModel.connectionState.e(this, new FlagObserver<>(this));
    }

    @Override
    public void b(x.c.a.a.k.c capabilityInfo) {
        Log.d(TAG, "onCapabilityChanged: " + capabilityInfo.toString());
        // An empty node set leaves the previous wearNodesWithApp in place and starts no new fetch.
        if (capabilityInfo.m().size() > 0) {
            Log.d(TAG, "Device Connected" + capabilityInfo.Z());
            wearNodesWithApp = capabilityInfo.m();
            new Thread(new NodeListFetcher(this)).start();
        }
    }

    @Override
    public void f(g dataEventBuffer) {
        // get(0) runs before the loop, so the buffer must hold at least one event.
        Log.d(TAG, "onDataChanged: " + ((f) dataEventBuffer.get(0)).h()
                .M().getPath());
        x.c.a.a.d.m.b events = new x.c.a.a.d.m.b<>(dataEventBuffer);
        while (events.hasNext()) {
            f event = (f) events.next();
            // Type 1 events only log the string stored under "message" or "config". Type 2 is
            // logged as a deletion, and any other type as an error.
            if (event.J() == 1) {
                String path = event.h().M().getPath();
                if ("/setting".equals(path)) {
                    final x.c.a.a.k.h dataItem = event.h();
                    x.c.a.a.c.a.l(dataItem, "dataItem must not be null");
                    x.c.a.a.k.k mapItem = new x.c.a.a.k.k(dataItem);
                    final String message = mapItem.a_4.b("message");
                    Log.d(TAG, "Wear activity received message: " + message);
                } else if ("/config".equals(path)) {
                    final x.c.a.a.k.h dataItem = event.h();
                    x.c.a.a.c.a.l(dataItem, "dataItem must not be null");
                    x.c.a.a.k.k mapItem = new x.c.a.a.k.k(dataItem);
                    final String config = mapItem.a_4.b("config");
                    Log.d(TAG, "Wear activity received message: " + config);
                } else Log.e(TAG, "Unrecognized path: " + path);
            } else if (event.J() == 2) Log.d(TAG, "Data deleted : " + event.h().toString());
            else Log.e(TAG, "Unknown data event Type = " + event.J());
        }
    }

    @Override
    public void m(o messageEvent) {
        h2 event = (h2) messageEvent;
        String messageEventPath = event.n;
        Log.d(TAG, "onMessageReceived: " + messageEventPath);
        if ("/config".equals(messageEventPath)) {
            final byte[] messageEventData = event.o;
            // The payload must be WatchConfig JSON. A null parse result throws from requireNonNull
            // before anything is stored.
            final String config = new String(messageEventData, y.t.a.a);
            final WatchConfig watchConfig = new x.c.c.i().b(config, WatchConfig.class);
            Context applicationContext = getApplicationContext();
            Objects.requireNonNull(watchConfig);
            // Store the received configuration as JSON in the default preferences
            w.s.a.a(applicationContext).edit().putString("config", new x.c.c.i().g(watchConfig)).apply();
            // Posted to the main looper, so navigation runs there whatever thread delivers the
            // message. It fires 1000 ms after the config is stored.
            new Handler(Looper.getMainLooper()).postDelayed(() -> w.h.b.e.r(MainActivity.this, R.id.nav_host_fragment).e(R.id.toAddFace), 1000L);
        } else if ("/setting".equals(messageEventPath)) {
            Toast.makeText(getApplicationContext(), "Sending completed", Toast.LENGTH_LONG).show();
        } else if ("/image".equals(messageEventPath)) {
            Toast.makeText(getApplicationContext(), "Sending photo completed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        NavController navController = w.h.b.e.r(this, R.id.nav_host_fragment);
        navController.c();
        j current = navController.c();
        // On faceAddFragment, back closes the activity instead of popping the back stack.
        boolean isTopDestination = current != null && current.o == R.id.faceAddFragment;
        if (isTopDestination) {
            finish();
        } else super.onBackPressed();
    }

}
