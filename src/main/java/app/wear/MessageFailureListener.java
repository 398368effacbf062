/*
 * Failure callback for data-layer writes, used by ImageSender. It logs the exception as an error
 * under the activity's tag and neither retries nor changes any state.
 */
package app.wear;

import android.util.Log;

import com.dallaren.wearfacegallery.MainActivity;
import com.google.android.gms.tasks.OnFailureListener;


public final class MessageFailureListener implements OnFailureListener {
    public final MainActivity activity;

    @Override
    public final void onFailure(Exception exc) {
        y.o.b.h.e(exc, "it");
        Log.e(this.activity.TAG, "Sending message failed: " + exc);
    }

    public MessageFailureListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
