package app.wear;

import android.content.Context;
import android.util.Log;

import com.dallaren.wearfacegallery.MainActivity;

import java.util.concurrent.Executor;

import x.c.a.a.j.o;
import x.c.a.a.j.p;
import x.c.a.a.j.r;
import x.c.a.a.j.v_2;
import x.c.a.a.k.j;
import x.c.a.a.k.s;
import x.c.a.a.k.t;
import x.c.a.a.k.u_2;
import x.c.a.a.k.v.y_2;

/**
 * Writes a single string key/value pair into a data item at the given path. Results are only
 * logged.
 */
public final class DataSender implements Runnable {
    public final MainActivity activity;
    public final String key;
    public final String path;
    public final String value;

    @Override // java.lang.Runnable
    public final void run() {
        s putDataMapRequest = s.b(this.path);
        j dataMap = putDataMapRequest.b;
        String str = this.key;
        String str2 = this.value;
        // The map holds just this one entry.
        dataMap.a.put(str, str2);
        t request = putDataMapRequest.a();
        y.o.b.h.d(request, "PutDataMapRequest.create\u2026taRequest()\n            }");
        Context applicationContext = this.activity.getApplicationContext();
        x.c.a.a.d.l.a<u_2.a> wearableApi = u_2.a_4;
        x.c.a.a.d.l.c.a settings = x.c.a.a.d.l.c.a.c;
        x.c.a.a.j.u_2 putTask = new y_2(applicationContext, settings).e(request);
        y.o.b.h.d(putTask, "Wearable.getDataClient(a\u2026    request\n            )");
        x.c.a.a.j.e successListener = new x.c.a.a.j.e() {
            @Override // x.c.a.a.j.e
            public void b(Object result) {
                x.c.a.a.k.h dataItem = (x.c.a.a.k.h) result;
                // On success the returned data item is logged and nothing else reacts.
                Log.d(DataSender.this.activity.TAG, "Message was successful: " + dataItem);
            }
        };
        Executor executor = x.c.a.a.j.h.a;
        r listenerQueue = putTask.b;
        int flag = v_2.a;
        listenerQueue.a(new p<>(executor, successListener));
        putTask.g();
        x.c.a.a.j.d failureListener = new x.c.a.a.j.d() {
            @Override // x.c.a.a.j.d
            public final void a(Exception exc) {
                y.o.b.h.e(exc, "it");
                // A failure is logged and then dropped, with no retry and no signal to the
                // activity.
                Log.e(DataSender.this.activity.TAG, "Message was failed: " + exc);
            }
        };
        putTask.b.a(new o<>(executor, failureListener));
        putTask.g();
    }

    /**
     * Arguments arrive as path, key, value, which is not the order the fields are declared in.
     */
    public DataSender(MainActivity mainActivity, String str, String str2, String str3) {
        this.activity = mainActivity;
        this.path = str;
        this.key = str2;
        this.value = str3;
    }
}
