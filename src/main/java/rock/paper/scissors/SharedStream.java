package rock.paper.scissors;

import java.util.ArrayDeque;

/** A hot stream that keeps the last replay values for later collectors. */
public final class SharedStream implements FlowCollector {
    public final int replay;
    public final int extraCapacity;
    public final BufferOverflow overflow;
    /** The last replay values, oldest first. */
    public final ArrayDeque<Object> replayCache = new ArrayDeque<>();

    public SharedStream(int replay, int extraCapacity, BufferOverflow overflow) {
        this.replay = replay;
        this.extraCapacity = extraCapacity;
        this.overflow = overflow;
    }

    /**
     * Synchronized, so concurrent emits keep one order in the replay cache.
     */
    @Override
    public synchronized void emit(Object value) {
        // Nothing subscribes here, so no value waits in the extra buffer; only the replay is kept.
        replayCache.addLast(value);
        // Keeps the newest values only: with replay 2, emitting a, b, c leaves b, c. With replay
        // 0, nothing is kept.
        if (replayCache.size() > replay) {
            replayCache.removeFirst();
        }
    }
}
