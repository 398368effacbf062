package app.wear;

import android.util.Log;

import com.dallaren.wearfacegallery.MainActivity;

public final class MessageFailureListener implements x.c.a.a.j.d {
    public final MainActivity activity;

    @Override // x.c.a.a.j.d
    public final void a(Exception exc) {
        y.o.b.h.e(exc, "it");
        // The failure is only logged. The caller gets no signal and nothing is retried.
        Log.e(this.activity.TAG, "Sending message failed: " + exc);
    }

    public MessageFailureListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
