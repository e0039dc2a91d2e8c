package rock.paper.scissors;

/** What a TaskRunner runs when its delay is over. */
public interface ScheduledTarget extends Runnable {
}
