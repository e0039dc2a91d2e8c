/*
 * Pairs a ConfigKey with a ConfigValue through two public final fields set at construction.
 */
package rock.paper.scissors;

public final class ConfigPair {
    public final ConfigKey                 first;
    public final ConfigValue               second;
    
    public ConfigPair(ConfigKey first, ConfigValue second) {
        this.first = first;
        this.second = second;
    }
}
