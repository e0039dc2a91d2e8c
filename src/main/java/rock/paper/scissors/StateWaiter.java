package rock.paper.scissors;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Behaviour depends on kind, which is fixed by the constructor chosen: kind 0 blocks in await(),
 * kind 1 wraps streams with callbacks to the owner.
 */
public final class StateWaiter extends StateInterceptor {

    private static final int FLAG_PAUSED = 1;
    private static final int FLAG_FINISHED = 1 << 1;
    private static final int FLAG_RELEASED = 1 << 2;

    // 0: state holds the AtomicInteger flags to wait on; 1: state holds the owner the stream callbacks report to
    public final int kind;
    public final Object state;

    public StateWaiter() {
        kind = 0;
        state = new AtomicInteger(0);
    }

    @Override
    public final void await() {
        switch (kind) {
            case 0:
                AtomicInteger flags = (AtomicInteger) state;
                // Waits until both the finished and released bits are set. The bits are checked
                // under the monitor, so a release between the check and the wait is not missed.
                synchronized (flags) {
                    while ((flags.get() & FLAG_FINISHED) == 0
                            || ((flags.get() & FLAG_RELEASED) == 0)) {
                        try {
                            // Sets the paused bit under the monitor before waiting, so code that
                            // sees it knows to notify on flags.
                            flags.updateAndGet(f -> f | FLAG_PAUSED);
                            flags.wait();
                        } catch (InterruptedException e) {
                            // An interrupt only ends the wait. The interrupt status is not
                            // restored.
                            return;
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final ByteStream wrapStream(ByteStream stream) {
        switch (kind) {
            case 1: {
                // Tag 2 marks plain streams. Named streams use tags 0 and 1.
                StateCallback callback = new StateCallback(this, 2);
                return new StreamWrapper(stream, callback);
            }
            default:
                return stream;
        }
    }

    @Override
    public final ByteStream wrapNamed(ByteStream stream, String name, String idNumber) {
        switch (kind) {
            case 1: {
                StateCallback callback = new StateCallback(this, 0);
                // The wrapper reports through tag 0, and the chained step reports through tag 1.
                stream = new StreamWrapper(stream, callback)
                        .then(new StateCallback(this, 1));
                break;
            }
            default:
                break;
        }

        return stream;
    }

    public StateWaiter(AnalyticsReporter owner) {
        kind = 1;
        state = owner;
    }
}
