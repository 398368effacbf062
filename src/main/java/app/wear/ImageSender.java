/*
 * Sends an image asset together with its index as one data item at the fixed path "/image". run
 * builds the request on the calling thread and hands it to the data client without waiting.
 * ImageSuccessListener or MessageFailureListener later logs the result on the main thread. Each
 * call replaces the whole map at that path, so one item holds one image and its index.
 */
package app.wear;

import android.content.Context;

import com.google.android.gms.wearable.Asset;
import com.dallaren.wearfacegallery.MainActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;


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
        // Fails fast with a NullPointerException if no activity was given, before any request is
        // built.
        Objects.requireNonNull(mainActivity);
        PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/image");
        putDataMapRequest.getDataMap().putAsset("image", asset);
        // Index and asset go into the same map, so both arrive together in a single data item.
        putDataMapRequest.getDataMap().putInt("index", i);
        PutDataRequest request = putDataMapRequest.asPutDataRequest();
        y.o.b.h.d(request, "PutDataMapRequest.create\u2026utDataRequest()\n        }");
        Context applicationContext = mainActivity.getApplicationContext();
        Task<DataItem> putTask = Wearable.getDataClient(applicationContext).putDataItem(request);
        y.o.b.h.d(putTask, "Wearable.getDataClient(a\u2026ext).putDataItem(request)");
        ImageSuccessListener successListener = new ImageSuccessListener<>(mainActivity);
        Executor executor = TaskExecutors.MAIN_THREAD;
        putTask.addOnSuccessListener(executor, successListener);
        MessageFailureListener failureListener = new MessageFailureListener(mainActivity);
        putTask.addOnFailureListener(executor, failureListener);
    }

    public ImageSender(MainActivity mainActivity, Asset asset, int i) {
        this.activity = mainActivity;
        this.asset = asset;
        this.index = i;
    }
}
