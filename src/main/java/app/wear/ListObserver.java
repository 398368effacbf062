/*
 * Stores each non-null list passed to a as the activity's connected node list; a null value leaves
 * the previous list in place.
 */
package app.wear;

import com.dallaren.wearfacegallery.MainActivity;

import java.util.List;

import w.o.s;

public final class ListObserver<T> implements s {
    public final MainActivity activity;

    @Override // w.o.s
    public void a(Object value) {
        List list2 = (List) value;
        if (list2 != null) {
            this.activity.connectedNodeList = list2;
        }
    }

    public ListObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
