/*
 * Runs a stream's chain on whatever thread calls run(), then posts its value or error to the
 * matching callback on the main thread. The cancelled flag is checked again inside each posted
 * block, so a cancel() that lands after execute() returns but before the main thread runs the
 * block still suppresses the callback.
 */
package rock.paper.scissors;

import android.os.Handler;
import android.os.Looper;

/** A running chain; after cancel() its callbacks are not called. */
public final class SubscribedTask implements Runnable, Cancelable {
    public final ByteStream stream;
    public final SuccessCallback onSuccess;
    public final FailureCallback onFailure;
    public volatile boolean cancelled;

    public SubscribedTask(ByteStream stream, SuccessCallback onSuccess, FailureCallback onFailure) {
        this.stream = stream;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Object value = stream.execute().value;
            main.post(() -> {
                if (!cancelled && onSuccess != null) {
                    onSuccess.onSuccess(value);
                }
            });
        } catch (Throwable error) {
            main.post(() -> {
                if (!cancelled && onFailure != null) {
                    onFailure.onFailure(error);
                }
            });
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        // Stops the stream too, not just the callbacks.
        stream.cancel();
    }
}
