package rock.paper.scissors;

/** The start action: emits one START signal, so collectors get a value before the upstream sends any. */
public final class FlowAction implements SuspendFunction {
    /**
     * Collectors tell this marker apart by identity.
     */
    public static final Marker START = new Marker("START");

    public FlowAction(Continuation completion) {
    }

    @Override
    public Object invoke(Object receiver, Continuation continuation) {
        ((FlowCollector) receiver).emit(START);
        return null;
    }
}
