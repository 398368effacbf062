package app.wear;

import x.c.a.a.j.u_2;

public final class TaskAwaiter implements Runnable {
    public final u_2<Integer> task;

    @Override // java.lang.Runnable
    public final void run() {
        // The returned value is discarded.
        Integer result = x.c.a.a.c.a.a(this.task);
    }

    public TaskAwaiter(u_2<Integer> task) {
        this.task = task;
    }
}
