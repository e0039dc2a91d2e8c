package rock.paper.scissors;

/**
 * Decides whether a throwable counts as cancellation, and handles a result using a continuation.
 */
public interface ErrorAwareCallback {
    boolean isCancellation(Throwable exception);

    Object handleResult(Object result, Continuation continuation);

}
