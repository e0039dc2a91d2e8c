package rock.paper.scissors;

/** A dispatcher of its own daemon thread(s), one for work that must run in order. */
public final class SingleThreadSpec extends TaskDispatcher {
    /**
     * The count goes to TaskDispatcher as is; only a count of 1 keeps tasks in submission order.
     */
    public SingleThreadSpec(int threadCount) {
        super(threadCount);
    }
}
