package rock.paper.scissors;

/** A named value that stands for a state, compared by identity. */
public final class Marker {
    /**
     * equals is not overridden, so two markers with one name still differ.
     */
    public final String name;

    public Marker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
