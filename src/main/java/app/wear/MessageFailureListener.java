package app.wear;

import android.util.Log;

import com.dallaren.wearfacegallery.MainActivity;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class MessageFailureListener implements OnFailureListener {
    public final MainActivity activity;

    @Override
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
        // The failure is only logged. The caller gets no signal and nothing is retried.
        Log.e(this.activity.TAG, "Sending message failed: " + exc);
    }

    public MessageFailureListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
