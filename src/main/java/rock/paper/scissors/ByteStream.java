package rock.paper.scissors;

/**
 * One step of a lazy chain: execute() computes the value, the wrapping streams build on it, and
 * subscribe() runs the whole chain off the main thread.
 */
public abstract class ByteStream implements Cancelable {
    /**
     * volatile, so a cancel() on one thread is seen by the worker running the chain.
     */
    public volatile boolean cancelled;

    public abstract LoadResult execute() throws Throwable;

    public CertificationTaskResult getTaskResult() {
        return null;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    /** On error, the fallback runs in place of this stream. */
    public final ByteStream orElse(ByteStream fallback) {
        // Returns a new stream and leaves this one unchanged, so the result must be used.
        return new IndexedStream(this, 3, fallback);
    }

    /** Runs the chain on a worker; the callbacks hear of its end on the main thread. */
    public final SubscribedTask subscribe(SuccessCallback onSuccess, FailureCallback onFailure) {
        SubscribedTask task = new SubscribedTask(this, onSuccess, onFailure);
        // Every subscribe runs the chain again on a pool thread. Subscribing twice executes it
        // twice.
        BaseBinding.getInstance().executor.execute(task);
        return task;
    }

    public final SubscribedTask subscribe(ResultCallback onResult, FailureCallback onFailure) {
        // The cast picks the SuccessCallback overload. Without it the call would be ambiguous with
        // this method.
        return subscribe((SuccessCallback) onResult::onResult, onFailure);
    }
}
