package rock.paper.scissors;

/** A shared pool of daemon workers; its size is the initial thread count. */
public final class PoolDispatcher extends TaskDispatcher {
    public PoolDispatcher(PoolSize size) {
        // The size is only the initial thread count.
        super(size.value);
    }
}
