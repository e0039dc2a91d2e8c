package rock.paper.scissors;

/** A value handed to a processor. */
public interface Payload {
}
