/*
 * Writes one string value under one key into a data item at a given path through the Wearable data
 * layer, then logs the outcome. run only queues the write and returns at once. One of two
 * listeners later logs success or failure on the main thread. Each run builds a new data map
 * holding just this key, so the item written to that path carries only the latest value.
 */
package app.wear;

import android.content.Context;
import android.util.Log;

import com.dallaren.wearfacegallery.MainActivity;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;


public final class DataSender implements Runnable {
    public final MainActivity activity;
    public final String key;
    public final String path;
    public final String value;

    @Override // java.lang.Runnable
    public final void run() {
        PutDataMapRequest putDataMapRequest = PutDataMapRequest.create(this.path);
        DataMap dataMap = putDataMapRequest.getDataMap();
        String str = this.key;
        String str2 = this.value;
        dataMap.putString(str, str2);
        PutDataRequest request = putDataMapRequest.asPutDataRequest();
        y.o.b.h.d(request, "PutDataMapRequest.create\u2026taRequest()\n            }");
        Context applicationContext = this.activity.getApplicationContext();
        Task<DataItem> putTask = Wearable.getDataClient(applicationContext).putDataItem(request);
        y.o.b.h.d(putTask, "Wearable.getDataClient(a\u2026    request\n            )");
        // Only logs the DataItem the data layer reports back; no activity state changes on
        // success.
        OnSuccessListener<DataItem> successListener = new OnSuccessListener<DataItem>() {
            @Override
            public void onSuccess(DataItem result) {
                DataItem dataItem = result;
                Log.d(DataSender.this.activity.TAG, "Message was successful: " + dataItem);
            }
        };
        // Both listeners are registered with the main-thread executor, so the logging runs on the
        // UI thread whichever thread ran this Runnable.
        Executor executor = TaskExecutors.MAIN_THREAD;
        putTask.addOnSuccessListener(executor, successListener);
        OnFailureListener failureListener = new OnFailureListener() {
            @Override
            public final void onFailure(Exception exc) {
                y.o.b.h.e(exc, "it");
                Log.e(DataSender.this.activity.TAG, "Message was failed: " + exc);
            }
        };
        putTask.addOnFailureListener(executor, failureListener);
    }

    /**
     * Argument order is path, key, value: the second constructor argument is the path and the
     * third the key, which differs from the field declaration order.
     */
    public DataSender(MainActivity mainActivity, String str, String str2, String str3) {
        this.activity = mainActivity;
        this.path = str;
        this.key = str2;
        this.value = str3;
    }
}
