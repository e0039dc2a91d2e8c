package rock.paper.scissors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs tasks on threadCount daemon threads. */
public class TaskDispatcher extends ExecutorDelegate {
    public int threadCount;
    private ThreadPoolExecutor executor;

    public TaskDispatcher(int threadCount) {
        this.threadCount = threadCount;
    }

    /** Made on first use, so a thread count set after construction still applies. */
    private synchronized ThreadPoolExecutor executor() {
        if (executor == null) {
            // Uses the concrete class's name, e.g. "SingleThreadSpec-worker-1".
            String prefix = getClass().getSimpleName() + "-worker-";
            AtomicInteger count = new AtomicInteger();
            // Core and max are both threadCount and the queue is unbounded, so the pool never
            // grows past threadCount and extra tasks wait. A count below 1 throws here.
            executor = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(), runnable -> {
                        Thread thread = new Thread(runnable, prefix + count.incrementAndGet());
                        // Daemon threads do not keep the process from exiting.
                        thread.setDaemon(true);
                        return thread;
                    });
        }
        return executor;
    }

    @Override
    public void execute(ExecutionContext context, Runnable runnable) {
        executor().execute(runnable);
    }

    /** True while other tasks wait for a thread. */
    @Override
    public boolean shouldYield() {
        // Counts only queued tasks; running ones do not count.
        return !executor().getQueue().isEmpty();
    }
}
