// Stand-in for the Wearable Data Layer API of play-services-wearable (see WearableNetwork: one phone
// node and one paired watch node in this process).
package com.google.android.gms.wearable;

import android.net.Uri;

import java.util.Map;

/** Builds a PutDataRequest from a DataMap. */
public class PutDataMapRequest {
    /**
     * Has no createWithAutoAppendedId or createFromDataMapItem, unlike the library's class.
     */
    private final PutDataRequest request;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(PutDataRequest request) {
        this.request = request;
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(PutDataRequest.create(path));
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    public Uri getUri() {
        return request.getUri();
    }

    public PutDataMapRequest setUrgent() {
        request.setUrgent();
        return this;
    }

    /** The map's bytes become the request's data and its assets the request's assets. */
    public PutDataRequest asPutDataRequest() {
        request.setData(dataMap.toByteArray());
        for (Map.Entry<String, Asset> e : dataMap.assets()) {
            request.putAsset(e.getKey(), e.getValue());
        }
        return request;
    }
}
