package rock.paper.scissors;

/** A flow whose body is a block run with the collector as receiver. */
public final class BlockFlow implements Flow {
    public final SuspendFunction block;

    public BlockFlow(SuspendFunction block) {
        this.block = block;
    }

    @Override
    public void collect(FlowCollector collector) {
        // The block runs anew on every collect. Its second argument is always null.
        block.invoke(collector, null);
    }
}
