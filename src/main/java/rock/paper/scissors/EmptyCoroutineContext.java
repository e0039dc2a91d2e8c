/*
 * A coroutine context with no elements. Lookups find nothing, removing a key or folding changes
 * nothing, and adding a context yields that context unchanged, so it is the identity for plus.
 */
package rock.paper.scissors;

import java.io.Serializable;

/**
 * An empty coroutine context.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    /**
     * Shared instance to use instead of creating new empty contexts.
     */
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public final int hashCode() {
        // A fixed hash, since there are no elements to hash.
        return 0;
    }

    /**
     * Always return the same instance.
     */
    @Override
    public final CoroutineContext minusKey(final CoroutineContextKey key) {
        KotlinIntrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    /**
     * Always return the given context.
     */
    @Override
    public final CoroutineContext plus(final CoroutineContext context) {
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    /**
     * Always return the initial value.
     */
    @Override
    public final Object fold(final Object initial, final FoldOperation operation) {
        // The operation is never called, as there are no elements to fold over.
        return initial;
    }

    /**
     * Always return <code>null</code>.
     */
    @Override
    public final CoroutineContextElement get(final CoroutineContextKey key) {
        KotlinIntrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
