package app.wear;

import android.content.Context;

import com.google.android.gms.wearable.Asset;
import com.dallaren.wearfacegallery.MainActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

import x.c.a.a.j.o;
import x.c.a.a.j.p;
import x.c.a.a.j.r;
import x.c.a.a.j.v_2;
import x.c.a.a.k.s;
import x.c.a.a.k.t;
import x.c.a.a.k.u_2;
import x.c.a.a.k.v.y_2;

/**
 * Puts one asset and its index into a data item under path /image. The outcome is only logged.
 */
public final class ImageSender implements Runnable {
    public final MainActivity activity;
    public final Asset asset;
    public final int index;

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        Asset asset = this.asset;
        int i = this.index;
        int initialState = MainActivity.INITIAL_STATE;
        // Fails fast with NullPointerException when built with a null activity.
        Objects.requireNonNull(mainActivity);
        s putDataMapRequest = s.b("/image");
        putDataMapRequest.b.a.put("image", asset);
        putDataMapRequest.b.a.put("index", i);
        t request = putDataMapRequest.a();
        y.o.b.h.d(request, "PutDataMapRequest.create\u2026utDataRequest()\n        }");
        Context applicationContext = mainActivity.getApplicationContext();
        x.c.a.a.d.l.a<u_2.a> wearableApi = u_2.a_4;
        x.c.a.a.d.l.c.a settings = x.c.a.a.d.l.c.a.c;
        x.c.a.a.j.u_2 putTask = new y_2(applicationContext, settings).e(request);
        y.o.b.h.d(putTask, "Wearable.getDataClient(a\u2026ext).putDataItem(request)");
        ImageSuccessListener successListener = new ImageSuccessListener<>(mainActivity);
        Executor executor = x.c.a.a.j.h.a;
        r listenerQueue = putTask.b;
        int flag = v_2.a;
        // The success listener is registered before the failure listener, and both use the same
        // executor.
        listenerQueue.a(new p<>(executor, successListener));
        putTask.g();
        // Failures are only logged and nothing is retried, so the caller never learns the put
        // failed.
        MessageFailureListener failureListener = new MessageFailureListener(mainActivity);
        putTask.b.a(new o<>(executor, failureListener));
        putTask.g();
    }

    public ImageSender(MainActivity mainActivity, Asset asset, int i) {
        this.activity = mainActivity;
        this.asset = asset;
        this.index = i;
    }
}
