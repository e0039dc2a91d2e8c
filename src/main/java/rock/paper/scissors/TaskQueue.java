package rock.paper.scissors;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Tasks waiting for a worker, first in first out; safe to use from any thread. */
public final class TaskQueue {
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public void add(Runnable task) {
        tasks.add(task);
    }

    /** The next task, or null when none waits. */
    public Runnable poll() {
        return tasks.poll();
    }

    public int pendingCount() {
        // size() walks the whole queue, and under concurrent use the count may already be stale.
        return tasks.size();
    }
}
