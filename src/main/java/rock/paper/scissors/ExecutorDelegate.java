package rock.paper.scissors;

/** Runs tasks on its threads; a context element under KEY. */
public abstract class ExecutorDelegate extends CoroutineContextElement implements ExecutionContext {
    /**
     * Every dispatcher shares this key, so a context holds at most one dispatcher.
     */
    public static final CoroutineContextKey KEY = new CoroutineContextKey("Dispatcher");

    protected ExecutorDelegate() {
        super(KEY);
    }

    public abstract void execute(ExecutionContext context, Runnable runnable);

    /** Hands back a task that gave up its thread; by default the same as execute. */
    public void schedule(ExecutionContext context, Runnable runnable) {
        execute(context, runnable);
    }

    /** Whether a long-running worker should give its thread back to other waiting tasks. */
    public boolean shouldYield() {
        // By default a worker is never asked to yield.
        return false;
    }
}
