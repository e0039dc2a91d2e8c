package rock.paper.scissors;

/** A set of elements, each under its own key. */
public interface CoroutineContext {
    CoroutineContextElement get(CoroutineContextKey key);

    Object fold(Object initial, FoldOperation operation);

    CoroutineContext plus(CoroutineContext context);

    CoroutineContext minusKey(CoroutineContextKey key);
}
