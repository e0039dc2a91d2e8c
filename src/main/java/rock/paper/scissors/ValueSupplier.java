/*
 * Produces a value on demand through resolve().
 */
package rock.paper.scissors;

public interface ValueSupplier {
    Object resolve();
}
