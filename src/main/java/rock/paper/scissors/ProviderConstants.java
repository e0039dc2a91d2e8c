package rock.paper.scissors;

/**
 * Marks the provider-query mode of certification.
 */
public final class ProviderConstants {
    public static final ProviderConstants INSTANCE = new ProviderConstants();

    /**
     * The private constructor keeps INSTANCE the only value, so it can be compared by identity.
     */
    private ProviderConstants() {
    }
}
