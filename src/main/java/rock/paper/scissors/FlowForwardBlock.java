/*
 * Forwards every value of the wrapped flow to the receiver on the calling thread, and returns null
 * once collect finishes.
 */
package rock.paper.scissors;

/** Collects the flow into the receiver, a FlowCollector. */
public final class FlowForwardBlock implements SuspendFunction {
    public final Flow flow;

    public FlowForwardBlock(Flow flow, Continuation completion) {
        this.flow = flow;
    }

    @Override
    public Object invoke(Object receiver, Continuation continuation) {
        // The cast throws ClassCastException when the receiver is not a FlowCollector.
        flow.collect((FlowCollector) receiver);
        return null;
    }
}
