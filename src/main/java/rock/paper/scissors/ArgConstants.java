/*
 * Argument names for the provider and activity certification modes.
 */
package rock.paper.scissors;

public final class ArgConstants {
    public static final String PROVIDER = "provider";
    public static final String ACTIVITY = "activity";
}
