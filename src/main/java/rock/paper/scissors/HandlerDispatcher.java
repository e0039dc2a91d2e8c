package rock.paper.scissors;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public final class HandlerDispatcher extends ExecutorDelegate {
    public final ConfigSource config;
    private Handler handler;

    public HandlerDispatcher(ConfigSource config) {
        this.config = config;
    }

    @Override
    public void execute(ExecutionContext context, Runnable runnable) {
        // The lock keeps two first callers from each making a handler.
        synchronized (this) {
            // Made on first use: the main looper may not exist yet when this class loads.
            if (handler == null) {
                Looper main = Looper.getMainLooper();
                // An async handler posts messages that skip sync barriers.
                handler = config.async ? Handler.createAsync(main) : new Handler(main);
            }
        }
        // Read outside the lock: this thread already saw handler inside the lock, and handler is
        // never reassigned once set.
        handler.post(runnable);
    }
}
