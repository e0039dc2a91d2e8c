/*
 * Holds a single process-wide ProviderWrapper around DefaultProvider.INSTANCE, created at class
 * initialization.
 */
package rock.paper.scissors;

public abstract class GlobalHolder {
    public static final ProviderWrapper shared = new ProviderWrapper(DefaultProvider.INSTANCE);
}
