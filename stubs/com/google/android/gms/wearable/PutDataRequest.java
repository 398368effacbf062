// Stand-in for the Wearable Data Layer API of play-services-wearable (see WearableNetwork: one phone
// node and one paired watch node in this process).
package com.google.android.gms.wearable;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/** A data item to put: its path, data bytes and assets. */
public class PutDataRequest {
    public static final String WEAR_URI_SCHEME = "wear";

    private final Uri uri;
    private final Map<String, Asset> assets = new LinkedHashMap<>();
    private byte[] data;

    private PutDataRequest(Uri uri) {
        this.uri = uri;
    }

    public static PutDataRequest create(String path) {
        if (path == null || !path.startsWith("/") || path.startsWith("//")) {
            throw new IllegalArgumentException("An item's path must start with a single / character");
        }
        return new PutDataRequest(new Uri.Builder().scheme(WEAR_URI_SCHEME).path(path).build());
    }

    public Uri getUri() {
        return uri;
    }

    public byte[] getData() {
        return data;
    }

    public PutDataRequest setData(byte[] data) {
        this.data = data;
        return this;
    }

    public Map<String, Asset> getAssets() {
        return assets;
    }

    public PutDataRequest putAsset(String key, Asset asset) {
        assets.put(key, asset);
        return this;
    }

    /** Items are delivered at once here, so urgency changes nothing. */
    public PutDataRequest setUrgent() {
        // No flag is kept and there is no isUrgent, unlike the library's request, which records
        // the urgency.
        return this;
    }

    @Override
    public String toString() {
        return "PutDataRequest[uri=" + uri + ", dataSz=" + (data == null ? "null" : data.length)
                + ", numAssets=" + assets.size() + "]";
    }
}
