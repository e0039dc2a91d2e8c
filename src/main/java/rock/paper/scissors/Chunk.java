package rock.paper.scissors;

/**
 * Holds one value that mappers compare against.
 */
public final class Chunk {
    /**
     * Volatile, so a value written on one thread is seen by mappers reading on other threads.
     */
    public volatile Object value;

    public Chunk(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
