/*
 * Holds a thread count; PoolDispatcher uses value as its initial thread count.
 */
package rock.paper.scissors;

public final class PoolSize {
    public final int value;

    public PoolSize(int value) {
        this.value = value;
    }
}
