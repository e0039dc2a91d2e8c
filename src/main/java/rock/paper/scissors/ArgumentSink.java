package rock.paper.scissors;

/**
 * Receives bound string arguments: put sets the named value, append adds one more.
 */
public interface ArgumentSink {
    /**
     * This interface attaches no rule to enabled. Each implementer decides its effect.
     */
    void putString(String name, String value, boolean enabled);

    void appendString(String name, String value, boolean enabled);
}
