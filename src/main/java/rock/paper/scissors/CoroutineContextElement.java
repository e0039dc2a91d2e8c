package rock.paper.scissors;

/** A context of one element. Contexts here hold one element at most: the dispatcher. */
public abstract class CoroutineContextElement implements CoroutineContext {
    public final CoroutineContextKey key;

    protected CoroutineContextElement(CoroutineContextKey key) {
        this.key = key;
    }

    @Override
    public CoroutineContextElement get(CoroutineContextKey key) {
        // Keys compare by identity, so two keys with the same name are still different keys.
        return key == this.key ? this : null;
    }

    @Override
    public Object fold(Object initial, FoldOperation operation) {
        return operation.apply(initial, this);
    }

    /** An element under the same key replaces this one; an element under another key is refused. */
    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // Anything left after removing this key is an element under another key, which one context
        // cannot hold.
        if (context.minusKey(key) != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("A context holds one element: " + this + " + " + context);
        }
        CoroutineContextElement added = context.get(key);
        // An empty context adds nothing, so this element stays.
        return added != null ? added : this;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContextKey key) {
        return key == this.key ? EmptyCoroutineContext.INSTANCE : this;
    }
}
