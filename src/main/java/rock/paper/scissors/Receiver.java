package rock.paper.scissors;

/**
 * Takes a finished load's result.
 */
public interface Receiver {
    /**
     * The type of the object depends on the load.
     */
    void receive(Object object);
}
