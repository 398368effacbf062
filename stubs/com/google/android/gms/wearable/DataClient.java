// Stand-in for the Wearable Data Layer API of play-services-wearable (see WearableNetwork: one phone
// node and one paired watch node in this process).
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** Puts data items (seen by the other node's data listeners) and reads assets back. */
public class DataClient {
    public interface OnDataChangedListener {
        void onDataChanged(DataEventBuffer dataEventBuffer);
    }

    /** The asset's bytes as a stream. */
    public static class GetFdForAssetResponse {
        private final byte[] bytes;

        GetFdForAssetResponse(byte[] bytes) {
            this.bytes = bytes;
        }

        public InputStream getInputStream() {
            return new ByteArrayInputStream(bytes);
        }
    }

    /**
     * Has no getDataItem, getDataItems or deleteDataItems, unlike the library's DataClient, so
     * items put here cannot be read back or deleted.
     */
    private final Context context;
    private final WearableNetwork.NodeImpl local;

    DataClient(Context context, WearableNetwork.NodeImpl local) {
        this.context = context;
        this.local = local;
    }

    /** Stores the item under wear://<this node>/<path>; the other node's listeners get TYPE_CHANGED. */
    public Task<DataItem> putDataItem(PutDataRequest request) {
        return Tasks.forResult(WearableNetwork.put(local, request));
    }

    public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) {
        try {
            return Tasks.forResult(new GetFdForAssetResponse(WearableNetwork.assetBytes(asset)));
        } catch (ApiException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> addListener(OnDataChangedListener listener) {
        WearableNetwork.addDataListener(context, local, listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnDataChangedListener listener) {
        return Tasks.forResult(WearableNetwork.removeDataListener(local, listener));
    }
}
