package rock.paper.scissors;

/** Hands out the device identifiers of the provider it wraps. */
public final class ProviderWrapper {
    public final DefaultProvider provider;

    public ProviderWrapper(DefaultProvider provider) {
        this.provider = provider;
    }

    /**
     * Passes the call on unchanged.
     */
    public Object oaid() {
        return provider.oaid();
    }
}
