package rock.paper.scissors;

/**
 * Null checks and small runtime helpers shared by the plug-in's classes.
 */
public abstract class KotlinIntrinsics {
    /**
     * Throws when a non-null parameter is null; the message names the parameter.
     */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * The message names the expression that gave null.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Throws a NullPointerException with no message.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Each call gives a new key for the name.
     */
    public static ConfigKey createKey(ConfigKeys name) {
        return new ConfigKey(name);
    }

    /** A channel of the given capacity; the last argument flags defaulted arguments and changes nothing here. */
    public static Channel createChannel(int capacity, BufferOverflow overflow, int defaultsMask) {
        return new Channel(capacity, overflow);
    }

    /** The scope's context plus the given one, on the shared pool when neither names a dispatcher. */
    public static CoroutineContext newCoroutineContext(CoroutineScope scope, CoroutineContext context) {
        CoroutineContext combined = scope.context.plus(context);
        // A dispatcher in either context wins over the shared pool.
        return combined.get(ExecutorDelegate.KEY) == null ? combined.plus(SharedPools.pool) : combined;
    }

    /** Hands the error to the current thread's uncaught-exception handler, which prints it; never throws. */
    public static void reportException(CoroutineContext context, Throwable error) {
        Thread thread = Thread.currentThread();
        try {
            thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
        } catch (Throwable handlerError) {
            error.printStackTrace();
        }
    }
}
