// Stand-in for the Wearable Data Layer API of play-services-wearable (see WearableNetwork: one phone
// node and one paired watch node in this process).
package com.google.android.gms.wearable;

import android.net.Uri;

/** A data item: wear://<source node id>/<path> and its serialized data. */
public interface DataItem {
    /**
     * Has no getAssets, unlike the library's DataItem.
     */
    Uri getUri();

    byte[] getData();
}
