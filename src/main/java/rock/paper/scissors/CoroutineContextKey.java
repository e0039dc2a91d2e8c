package rock.paper.scissors;

/** Names one kind of context element; compared by identity. */
public final class CoroutineContextKey {
    /**
     * The name is only used by toString; equality is by identity.
     */
    public final String name;

    public CoroutineContextKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
