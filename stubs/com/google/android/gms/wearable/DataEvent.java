// Stand-in for the Wearable Data Layer API of play-services-wearable (see WearableNetwork: one phone
// node and one paired watch node in this process).
package com.google.android.gms.wearable;

/** A change of a data item. */
public interface DataEvent {
    int TYPE_CHANGED = 1;
    int TYPE_DELETED = 2;

    int getType();

    DataItem getDataItem();
}
