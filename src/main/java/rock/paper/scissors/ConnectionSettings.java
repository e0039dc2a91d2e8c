/*
 * An empty final class with no fields or methods, so it carries no state.
 */
package rock.paper.scissors;

public final class ConnectionSettings {
}
