package rock.paper.scissors;

/**
 * The underlying source that a ParentSource reads from and releases.
 */
public final class OuterSource {
    public final okio.Source source;

    /**
     * Both reading and releasing use this one source.
     */
    public OuterSource(okio.Source source) {
        this.source = source;
    }
}
