package rock.paper.scissors;

/** A named result of a channel step, compared by identity. */
public final class Token {
    /**
     * equals is not overridden, so two tokens with the same name stay different.
     */
    public final String name;

    public Token(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
