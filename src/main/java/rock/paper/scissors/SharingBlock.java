package rock.paper.scissors;

/** The shared stream's collector: EAGERLY, the one mode here, collects the upstream into it at once. */
public final class SharingBlock implements SuspendFunction {
    public final SharingStarted started;
    public final Flow upstream;
    public final SharedStream shared;
    public final Marker initialValue;

    public SharingBlock(SharingStarted started, Flow upstream, SharedStream shared, Marker initialValue,
            Continuation completion) {
        this.started = started;
        this.upstream = upstream;
        this.shared = shared;
        this.initialValue = initialValue;
    }

    /**
     * Collects on the calling thread and returns only once the upstream ends; the result is always
     * null.
     */
    @Override
    public Object invoke(Object receiver, Continuation continuation) {
        upstream.collect(shared);
        return null;
    }
}
