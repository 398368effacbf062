/*
 * Blocks the running thread until the given Integer task completes and discards its result; a task
 * failure or an interruption is rethrown from run as an unchecked RuntimeException.
 */
package app.wear;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

public final class TaskAwaiter implements Runnable {
    public final Task<Integer> task;

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Integer result = Tasks.await(this.task);
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public TaskAwaiter(Task<Integer> task) {
        this.task = task;
    }
}
