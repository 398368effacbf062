/*
 * Waits on a send task on the thread it runs on and logs a failed or interrupted wait under
 * MyWatchFace.TAG; the awaited result is not used.
 */
package com.dallaren.wearfacegallery

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutionException

class ResultRunnable(private val task: Task<Int>) : Runnable {
    override fun run() {
        try {
            val result = Tasks.await(task)
        } catch (e: ExecutionException) {
            Log.e(MyWatchFace.TAG, "Task failed: $e")
        } catch (e: InterruptedException) {
            Log.e(MyWatchFace.TAG, "Interrupt occurred: $e")
        }
    }
}
