package rock.paper.scissors;

/** A key of one config entry. */
public final class ConfigKey {
    /**
     * Keys are told apart by the ConfigKeys constant they wrap.
     */
    public final ConfigKeys name;

    public ConfigKey(ConfigKeys name) {
        this.name = name;
    }
}
