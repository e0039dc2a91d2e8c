package rock.paper.scissors;

/** Runs the action with the collector first, then collects the upstream. */
public final class ActionFlow implements Flow {
    public final SuspendFunction action;
    public final Flow upstream;

    public ActionFlow(SuspendFunction action, Flow upstream) {
        this.action = action;
        this.upstream = upstream;
    }

    @Override
    public void collect(FlowCollector collector) {
        // The action finishes before the upstream emits anything. The second argument is always
        // null.
        action.invoke(collector, null);
        upstream.collect(collector);
    }
}
