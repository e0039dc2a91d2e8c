/*
 * Turns one value into another; each implementation sets the mapping.
 */
package rock.paper.scissors;

public interface ValueConverter {
    Object convert(Object value);
}
