package rock.paper.scissors;

/** When a shared stream starts collecting its upstream. */
public final class SharingStarted {
    public final String name;

    public SharingStarted(String name) {
        this.name = name;
    }

    /**
     * Prints as its name, so a mode reads as its label in logs.
     */
    @Override
    public String toString() {
        return name;
    }
}
