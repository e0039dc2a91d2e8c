package rock.paper.scissors;

/** Marks a node that ends a channel. */
public interface SealedMarker {
}
