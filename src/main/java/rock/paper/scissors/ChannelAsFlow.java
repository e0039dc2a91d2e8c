package rock.paper.scissors;

import java.util.concurrent.atomic.AtomicBoolean;

/** Emits what the channel receives, until the collecting thread is interrupted. */
public final class ChannelAsFlow implements Flow {
    public final Channel channel;
    /** A consuming flow may be collected once only. */
    public final boolean consume;
    private final AtomicBoolean consumed = new AtomicBoolean();

    public ChannelAsFlow(Channel channel, boolean consume) {
        this.channel = channel;
        this.consume = consume;
    }

    @Override
    public void collect(FlowCollector collector) {
        // getAndSet makes the check atomic, so of two concurrent collects exactly one proceeds.
        if (consume && consumed.getAndSet(true)) {
            throw new IllegalStateException("This channel flow can be collected just once");
        }
        // This never returns normally. It ends only when receive or emit throws, e.g. a
        // CancellationException on interrupt.
        while (true) {
            collector.emit(channel.receive());
        }
    }
}
