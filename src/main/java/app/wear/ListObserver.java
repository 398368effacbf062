package app.wear;

import com.dallaren.wearfacegallery.MainActivity;

import java.util.List;

import androidx.lifecycle.Observer;

public final class ListObserver<T> implements Observer {
    public final MainActivity activity;

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        List list2 = (List) value;
        // A null update is ignored, so the last non-null list is kept.
        if (list2 != null) {
            this.activity.connectedNodeList = list2;
        }
    }

    public ListObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
