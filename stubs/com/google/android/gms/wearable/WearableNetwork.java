// Stand-in for the Wear OS network behind the Wearable Data Layer (Google Play services and the
// Bluetooth link to a paired watch), which do not exist here. It links one phone node and one
// paired watch node inside this process: a client taken with a context that carries
// WearableNetwork.WatchNodeContext (the watch-face host stand-in hands one out) acts for the watch
// node, any other context for the phone node. Listener callbacks arrive on the main looper.
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class WearableNetwork {
    /** Marks a context as the paired watch's: clients taken with it act for the watch node. */
    public interface WatchNodeContext {
    }

    /** WearableStatusCodes.TARGET_NODE_NOT_CONNECTED of the real API. */
    static final int TARGET_NODE_NOT_CONNECTED = 4000;
    /** WearableStatusCodes.ASSET_UNAVAILABLE of the real API. */
    static final int ASSET_UNAVAILABLE = 4005;

    /**
     * Both node ids and display names are fixed strings here, while on Wear OS each device's id
     * and display name come from the platform.
     */
    static final NodeImpl PHONE = new NodeImpl("5a6c0e31", "Phone");
    static final NodeImpl WATCH = new NodeImpl("9f3b72d4", "Watch");

    private static final Object LOCK = new Object();
    private static boolean paired = true;
    private static final Map<NodeImpl, List<DataClient.OnDataChangedListener>> dataListeners = new HashMap<>();
    private static final Map<NodeImpl, List<MessageClient.OnMessageReceivedListener>> messageListeners = new HashMap<>();
    private static final Map<NodeImpl, List<CapabilityRegistration>> capabilityListeners = new HashMap<>();
    private static final Map<NodeImpl, Set<String>> advertised = new HashMap<>();
    private static final Map<Uri, DataItemImpl> items = new LinkedHashMap<>();
    private static final Map<String, byte[]> assets = new HashMap<>();
    private static final AtomicInteger requestIds = new AtomicInteger();

    private WearableNetwork() {
    }

    /** Pairs or unpairs the watch; capability listeners of both nodes hear of the change. */
    public static void setPaired(boolean isPaired) {
        List<Runnable> notices;
        synchronized (LOCK) {
            if (paired == isPaired) {
                return;
            }
            Map<String, Set<NodeImpl>> before = capabilityView();
            // Pairing again here reports only capability changes: items put while unpaired never
            // reach the other node later, whereas the Data Layer syncs data items once the nodes
            // reconnect.
            paired = isPaired;
            notices = capabilityNotices(before);
        }
        post(notices);
    }

    /** Forgets every listener, data item, asset and capability, and pairs the watch again. */
    public static void reset() {
        synchronized (LOCK) {
            paired = true;
            dataListeners.clear();
            messageListeners.clear();
            capabilityListeners.clear();
            advertised.clear();
            items.clear();
            assets.clear();
        }
    }

    /** The node a context acts for: the watch if it or a context it wraps is a WatchNodeContext. */
    static NodeImpl nodeFor(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof WatchNodeContext) {
                return WATCH;
            }
            c = c instanceof ContextWrapper ? ((ContextWrapper) c).getBaseContext() : null;
        }
        return PHONE;
    }

    static NodeImpl other(NodeImpl node) {
        return node == PHONE ? WATCH : PHONE;
    }

    static NodeImpl byId(String nodeId) {
        if (PHONE.getId().equals(nodeId)) {
            return PHONE;
        }
        return WATCH.getId().equals(nodeId) ? WATCH : null;
    }

    static List<Node> connectedNodes(NodeImpl local) {
        synchronized (LOCK) {
            return paired ? Collections.<Node>singletonList(other(local)) : Collections.<Node>emptyList();
        }
    }

    // Data items --------------------------------------------------------------------------------

    static DataItem put(NodeImpl source, PutDataRequest request) {
        DataItemImpl item;
        List<DataClient.OnDataChangedListener> targets;
        synchronized (LOCK) {
            for (Asset asset : request.getAssets().values()) {
                if (asset.getData() != null) {
                    assets.put(asset.getDigest(), asset.getData());
                }
            }
            Uri uri = new Uri.Builder().scheme(PutDataRequest.WEAR_URI_SCHEME)
                    .authority(source.getId()).path(request.getUri().getPath()).build();
            item = new DataItemImpl(uri, request.getData(), new HashMap<>(request.getAssets()));
            items.put(uri, item);
            // Each put notifies the other node's listeners even when the new data equals the
            // item's old data; the Data Layer calls onDataChanged only when an item's contents
            // actually change.
            targets = paired ? new ArrayList<>(listeners(dataListeners, other(source)))
                    : Collections.<DataClient.OnDataChangedListener>emptyList();
        }
        for (DataClient.OnDataChangedListener listener : targets) {
            final DataEventBuffer buffer = new DataEventBuffer(
                    Collections.<DataEvent>singletonList(new DataEventImpl(DataEvent.TYPE_CHANGED, item)));
            post(Collections.<Runnable>singletonList(() -> {
                listener.onDataChanged(buffer);
                buffer.release();
            }));
        }
        return item;
    }

    static byte[] assetBytes(Asset asset) throws ApiException {
        if (asset.getData() != null) {
            return asset.getData();
        }
        synchronized (LOCK) {
            byte[] bytes = assets.get(asset.getDigest());
            if (bytes == null) {
                throw new ApiException(new Status(ASSET_UNAVAILABLE, "ASSET_UNAVAILABLE"));
            }
            return bytes;
        }
    }

    // Messages ----------------------------------------------------------------------------------

    static int send(NodeImpl source, String nodeId, String path, byte[] data) throws ApiException {
        NodeImpl target = byId(nodeId);
        List<MessageClient.OnMessageReceivedListener> targets;
        int requestId;
        synchronized (LOCK) {
            if (target == null || (target != source && !paired)) {
                throw new ApiException(new Status(TARGET_NODE_NOT_CONNECTED, "TARGET_NODE_NOT_CONNECTED"));
            }
            requestId = requestIds.incrementAndGet();
            targets = new ArrayList<>(listeners(messageListeners, target));
        }
        final MessageEvent event = new MessageEventImpl(requestId, path,
                data == null ? null : Arrays.copyOf(data, data.length), source.getId());
        for (MessageClient.OnMessageReceivedListener listener : targets) {
            post(Collections.<Runnable>singletonList(() -> listener.onMessageReceived(event)));
        }
        return requestId;
    }

    // Listeners ---------------------------------------------------------------------------------

    static void addDataListener(Context context, NodeImpl node, DataClient.OnDataChangedListener listener) {
        addListener(context, node, dataListeners, listener);
    }

    static boolean removeDataListener(NodeImpl node, DataClient.OnDataChangedListener listener) {
        return removeListener(node, dataListeners, listener);
    }

    static void addMessageListener(Context context, NodeImpl node, MessageClient.OnMessageReceivedListener listener) {
        addListener(context, node, messageListeners, listener);
    }

    static boolean removeMessageListener(NodeImpl node, MessageClient.OnMessageReceivedListener listener) {
        return removeListener(node, messageListeners, listener);
    }

    static void addCapabilityListener(Context context, NodeImpl node, CapabilityRegistration registration) {
        addListener(context, node, capabilityListeners, registration);
    }

    /** Removes the registrations of this listener, of one capability or prefix, or all with null. */
    static boolean removeCapabilityListener(NodeImpl node, CapabilityClient.OnCapabilityChangedListener listener,
                                            String capability) {
        List<Runnable> notices;
        boolean removed = false;
        synchronized (LOCK) {
            Map<String, Set<NodeImpl>> before = capabilityView();
            for (CapabilityRegistration r : listeners(capabilityListeners, node)) {
                if (r.listener == listener && (capability == null || capability.equals(r.capability))) {
                    removed |= listeners(capabilityListeners, node).remove(r);
                }
            }
            updateAdvertising(node);
            notices = capabilityNotices(before);
        }
        post(notices);
        return removed;
    }

    private static <T> void addListener(Context context, NodeImpl node, Map<NodeImpl, List<T>> map, T listener) {
        List<Runnable> notices;
        synchronized (LOCK) {
            Map<String, Set<NodeImpl>> before = capabilityView();
            List<T> list = listeners(map, node);
            if (!list.contains(listener)) {
                list.add(listener);
            }
            // A node advertises here only from its first listener until removals empty all three
            // of its lists, and the phone node always gets an empty set; on Wear OS an installed
            // app's declared android_wear_capabilities are advertised whether or not it listens.
            if (!advertised.containsKey(node)) {
                advertised.put(node, node == WATCH ? declaredCapabilities(context) : new LinkedHashSet<String>());
            }
            notices = capabilityNotices(before);
        }
        post(notices);
    }

    private static <T> boolean removeListener(NodeImpl node, Map<NodeImpl, List<T>> map, T listener) {
        List<Runnable> notices;
        boolean removed;
        synchronized (LOCK) {
            Map<String, Set<NodeImpl>> before = capabilityView();
            removed = listeners(map, node).remove(listener);
            updateAdvertising(node);
            notices = capabilityNotices(before);
        }
        post(notices);
        return removed;
    }

    private static <T> List<T> listeners(Map<NodeImpl, List<T>> map, NodeImpl node) {
        List<T> list = map.get(node);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            map.put(node, list);
        }
        return list;
    }

    /** An app advertises its capabilities while it has a Data Layer listener registered. */
    private static void updateAdvertising(NodeImpl node) {
        if (listeners(dataListeners, node).isEmpty() && listeners(messageListeners, node).isEmpty()
                && listeners(capabilityListeners, node).isEmpty()) {
            advertised.remove(node);
        }
    }

    /**
     * The capabilities the watch app declares, as on Wear OS: string-array android_wear_capabilities.
     * This tree's resources hold the watch app's; the phone app declares none.
     */
    private static Set<String> declaredCapabilities(Context context) {
        Set<String> names = new LinkedHashSet<>();
        Resources res = context.getResources();
        int id = res.getIdentifier("android_wear_capabilities", "array", context.getPackageName());
        if (id != 0) {
            names.addAll(Arrays.asList(res.getStringArray(id)));
        }
        return names;
    }

    // Capabilities ------------------------------------------------------------------------------

    static CapabilityInfo capability(NodeImpl asker, String name, int filter) {
        synchronized (LOCK) {
            Set<Node> nodes = new LinkedHashSet<>();
            for (NodeImpl node : capabilityView().getOrDefault(name, Collections.<NodeImpl>emptySet())) {
                if (filter == CapabilityClient.FILTER_ALL || node == asker || paired) {
                    nodes.add(node);
                }
            }
            return new CapabilityInfoImpl(name, nodes);
        }
    }

    /** Capability name to the nodes that advertise it and are reachable from the other node. */
    private static Map<String, Set<NodeImpl>> capabilityView() {
        Map<String, Set<NodeImpl>> view = new HashMap<>();
        for (Map.Entry<NodeImpl, Set<String>> e : advertised.entrySet()) {
            for (String name : e.getValue()) {
                Set<NodeImpl> nodes = view.get(name);
                if (nodes == null) {
                    nodes = new LinkedHashSet<>();
                    view.put(name, nodes);
                }
                nodes.add(e.getKey());
            }
        }
        return view;
    }

    /** Callbacks for the capability listeners whose view changed since {@code before}. */
    private static List<Runnable> capabilityNotices(Map<String, Set<NodeImpl>> before) {
        Map<String, Set<NodeImpl>> after = capabilityView();
        Set<String> names = new LinkedHashSet<>(before.keySet());
        names.addAll(after.keySet());
        List<Runnable> notices = new ArrayList<>();
        for (Map.Entry<NodeImpl, List<CapabilityRegistration>> e : capabilityListeners.entrySet()) {
            NodeImpl listenerNode = e.getKey();
            for (String name : names) {
                Set<Node> was = visible(before.get(name), listenerNode);
                Set<Node> now = visible(after.get(name), listenerNode);
                if (was.equals(now)) {
                    continue;
                }
                final CapabilityInfo info = new CapabilityInfoImpl(name, now);
                for (CapabilityRegistration r : e.getValue()) {
                    if (r.matches(name)) {
                        notices.add(() -> r.listener.onCapabilityChanged(info));
                    }
                }
            }
        }
        return notices;
    }

    private static Set<Node> visible(Set<NodeImpl> nodes, NodeImpl from) {
        Set<Node> result = new LinkedHashSet<>();
        if (nodes != null) {
            for (NodeImpl node : nodes) {
                if (node == from || paired) {
                    result.add(node);
                }
            }
        }
        return result;
    }

    private static void post(List<Runnable> callbacks) {
        if (callbacks.isEmpty()) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable r : callbacks) {
            main.post(r);
        }
    }

    // Values handed to callers ------------------------------------------------------------------

    static final class CapabilityRegistration {
        final CapabilityClient.OnCapabilityChangedListener listener;
        /** A capability name, or for a Uri registration its path prefix or literal path. */
        final String capability;
        final boolean prefix;

        CapabilityRegistration(CapabilityClient.OnCapabilityChangedListener listener, String capability, boolean prefix) {
            this.listener = listener;
            this.capability = capability;
            this.prefix = prefix;
        }

        boolean matches(String name) {
            String path = capability.startsWith("/") ? "/" + name : name;
            return prefix ? path.startsWith(capability) : path.equals(capability);
        }
    }

    static final class NodeImpl implements Node {
        private final String id;
        private final String displayName;

        NodeImpl(String id, String displayName) {
            this.id = id;
            this.displayName = displayName;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public String toString() {
            return "NodeParcelable{" + id + "," + displayName + "}";
        }
    }

    static final class DataItemImpl implements DataItem {
        private final Uri uri;
        private final byte[] data;
        final Map<String, Asset> assets;

        DataItemImpl(Uri uri, byte[] data, Map<String, Asset> assets) {
            this.uri = uri;
            this.data = data;
            this.assets = assets;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public byte[] getData() {
            return data;
        }

        @Override
        public String toString() {
            return "DataItemEntity{ uri=" + uri + ", dataSz=" + (data == null ? "null" : data.length)
                    + ", numAssets=" + assets.size() + " }";
        }
    }

    static final class DataEventImpl implements DataEvent {
        private final int type;
        private final DataItem item;

        DataEventImpl(int type, DataItem item) {
            this.type = type;
            this.item = item;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public DataItem getDataItem() {
            return item;
        }

        @Override
        public String toString() {
            return "DataEventEntity{ type=" + (type == TYPE_CHANGED ? "changed" : "deleted") + ", dataitem=" + item + " }";
        }
    }

    static final class MessageEventImpl implements MessageEvent {
        private final int requestId;
        private final String path;
        private final byte[] data;
        private final String sourceNodeId;

        MessageEventImpl(int requestId, String path, byte[] data, String sourceNodeId) {
            this.requestId = requestId;
            this.path = path;
            this.data = data;
            this.sourceNodeId = sourceNodeId;
        }

        @Override
        public int getRequestId() {
            return requestId;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public byte[] getData() {
            return data;
        }

        @Override
        public String getSourceNodeId() {
            return sourceNodeId;
        }

        @Override
        public String toString() {
            return "MessageEventParcelable[" + requestId + "," + path + ", size=" + (data == null ? "null" : data.length) + "]";
        }
    }

    static final class CapabilityInfoImpl implements CapabilityInfo {
        private final String name;
        private final Set<Node> nodes;

        CapabilityInfoImpl(String name, Set<Node> nodes) {
            this.name = name;
            this.nodes = Collections.unmodifiableSet(nodes);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Set<Node> getNodes() {
            return nodes;
        }

        @Override
        public String toString() {
            return "CapabilityInfo{" + name + ", " + nodes + "}";
        }
    }
}
