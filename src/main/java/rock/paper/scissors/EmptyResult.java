package rock.paper.scissors;

/**
 * The single "no match" result.
 */
public final class EmptyResult extends MapResult {
    public static final EmptyResult INSTANCE = new EmptyResult();

    /**
     * Private constructor: INSTANCE is the only one, so an identity compare finds it.
     */
    private EmptyResult() {
    }
}
