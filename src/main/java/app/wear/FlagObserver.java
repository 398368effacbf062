package app.wear;

import com.dallaren.wearfacegallery.MainActivity;

import w.o.s;

import app.purchase.db.ConnectionState;

public final class FlagObserver<T> implements s {
    public final MainActivity activity;

    @Override // w.o.s
    public void a(Object value) {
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
