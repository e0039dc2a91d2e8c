package rock.paper.scissors;

/**
 * Holds the shared start modes; EAGERLY is the only one here.
 */
public abstract class SharingModes {
    /** Starts collecting at once and never stops. */
    public static final SharingStarted EAGERLY = new SharingStarted("Eagerly");
}
