package rock.paper.scissors;

public interface TaskRunner {
    /** Runs the target once, after delayMs milliseconds. */
    void scheduleDelayed(long delayMs, ScheduledTarget target);
}
