package rock.paper.scissors;

/** A cold stream: collect runs it on the calling thread and hands each value to the collector. */
public interface Flow {
    void collect(FlowCollector collector);
}
