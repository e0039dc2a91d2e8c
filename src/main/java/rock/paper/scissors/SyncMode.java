package rock.paper.scissors;

/** FAST_QUERY once a manual certification was submitted, FAST_SYNC before. */
public enum SyncMode {
    /**
     * StreamFunction step 27 always reports FAST_QUERY.
     */
    FAST_SYNC,
    FAST_QUERY
}
