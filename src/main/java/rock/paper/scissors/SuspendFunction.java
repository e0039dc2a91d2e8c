package rock.paper.scissors;

/** A block run with a receiver; in this thread-based set it returns its result when done. */
public interface SuspendFunction {
    Object invoke(Object receiver, Continuation continuation);
}
