package app.wear;

import android.util.Log;

import com.dallaren.wearfacegallery.MainActivity;

public final class ImageSuccessListener<TResult> implements x.c.a.a.j.e {
    public final MainActivity activity;

    @Override // x.c.a.a.j.e
    public void b(Object result) {
        // The result is cast to the data item type, so any other result type throws here.
        x.c.a.a.k.h dataItem = (x.c.a.a.k.h) result;
        Log.d(this.activity.TAG, "Image was successful: " + dataItem);
    }

    public ImageSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
