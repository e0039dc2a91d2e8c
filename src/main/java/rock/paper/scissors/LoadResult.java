package rock.paper.scissors;

/** The value one step of a stream produced. */
public class LoadResult {
    public final Object value;

    /**
     * Holds whatever the step produced, null included.
     */
    public LoadResult(Object value) {
        this.value = value;
    }
}
