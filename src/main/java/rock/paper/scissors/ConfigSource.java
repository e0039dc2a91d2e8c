package rock.paper.scissors;

/** How the main-thread dispatcher posts: async messages skip sync barriers. */
public final class ConfigSource {
    /**
     * Defaults post asynchronously, so main-thread tasks are not held behind sync barriers.
     */
    public static final ConfigSource DEFAULTS = new ConfigSource(true);

    public final boolean async;

    public ConfigSource(boolean async) {
        this.async = async;
    }
}
