package rock.paper.scissors;

/** A block launched in a context; it runs on the context's dispatcher. */
public abstract class LaunchedCoroutine extends CoroutineScope {
    /**
     * Volatile because the block may clear it on a dispatcher thread while others read it.
     */
    public volatile boolean active;

    protected LaunchedCoroutine(CoroutineContext context, boolean active) {
        super(context);
        this.active = active;
    }

    /**
     * Mode 2 is lazy and leaves the block waiting; mode 4 runs it on the calling thread; other modes
     * hand it to the context's dispatcher (the calling thread when there is none).
     */
    public void start(int mode, CoroutineScope receiver, SuspendFunction block) {
        // A lazy start leaves active as it was and does not run the block.
        if (mode == 2) {
            return;
        }
        // Set before dispatch, so the coroutine reads as active while the block waits in the
        // queue.
        active = true;
        Runnable body = () -> {
            try {
                block.invoke(receiver, null);
            } catch (Throwable e) {
                KotlinIntrinsics.reportException(context, e);
            } finally {
                // Cleared even when the block fails; the failure is reported, not rethrown.
                active = false;
            }
        };
        ExecutorDelegate dispatcher = (ExecutorDelegate) context.get(ExecutorDelegate.KEY);
        if (mode == 4 || dispatcher == null) {
            body.run();
        } else {
            dispatcher.execute(dispatcher, body);
        }
    }
}
