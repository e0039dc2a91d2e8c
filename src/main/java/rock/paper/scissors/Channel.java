package rock.paper.scissors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingQueue;

/** A queue between threads; receive waits for a value, an interrupt ends the wait. */
public final class Channel {
    public final BufferOverflow overflow;
    private final LinkedBlockingQueue<Object> queue;

    public Channel(int capacity, BufferOverflow overflow) {
        this.overflow = overflow;
        // capacity must be positive. LinkedBlockingQueue throws IllegalArgumentException for 0 or
        // less.
        this.queue = new LinkedBlockingQueue<>(capacity);
    }

    public Object receive() {
        try {
            // take() waits with no timeout.
            return queue.take();
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers further up still see it. The wait ends as
            // an unchecked CancellationException.
            Thread.currentThread().interrupt();
            throw new CancellationException("receive interrupted");
        }
    }
}
