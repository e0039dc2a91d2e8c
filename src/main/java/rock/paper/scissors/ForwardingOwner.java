package rock.paper.scissors;

/**
 * Marks the object that a collection view forwards to and is owned by.
 */
public interface ForwardingOwner {
}
