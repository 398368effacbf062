/*
 * Success callback for image writes that logs the written item under the activity's tag. The
 * result is cast to DataItem, so a task yielding any other type would throw ClassCastException
 * here.
 */
package app.wear;

import android.util.Log;

import com.dallaren.wearfacegallery.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.wearable.DataItem;

public final class ImageSuccessListener<TResult> implements OnSuccessListener<TResult> {
    public final MainActivity activity;

    @Override
    public void onSuccess(TResult result) {
        DataItem dataItem = (DataItem) result;
        Log.d(this.activity.TAG, "Image was successful: " + dataItem);
    }

    public ImageSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
