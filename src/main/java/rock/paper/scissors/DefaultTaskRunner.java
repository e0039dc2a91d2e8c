/*
 * Schedules each target on one shared single-thread scheduled executor, so targets never run in
 * parallel with each other.
 */
package rock.paper.scissors;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs delayed targets on one daemon timer thread. */
public final class DefaultTaskRunner implements TaskRunner {
    public static final DefaultTaskRunner INSTANCE = new DefaultTaskRunner();

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DefaultTaskRunner");
        // As a daemon thread, a pending timer never keeps the JVM alive at exit.
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void scheduleDelayed(long delayMs, ScheduledTarget target) {
        // A delay of zero or less runs the target as soon as the timer thread is free.
        timer.schedule(target, delayMs, TimeUnit.MILLISECONDS);
    }
}
