package rock.paper.scissors;

/** Where a flow hands its values. */
public interface FlowCollector {
    void emit(Object value);
}
