package app.wear;

import com.dallaren.wearfacegallery.MainActivity;

import androidx.lifecycle.Observer;

import app.purchase.db.ConnectionState;

public final class FlagObserver<T> implements Observer {
    public final MainActivity activity;

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        ConnectionState connectionState2 = (ConnectionState) value;
        // A null state is treated the same as an unpurchased one. Neither case changes any field.
        if (connectionState2 == null || !connectionState2.purchased) {
            boolean purchased = this.activity.purchased;
        }
    }

    public FlagObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
