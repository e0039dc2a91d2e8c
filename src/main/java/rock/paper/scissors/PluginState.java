package rock.paper.scissors;

import java.util.ArrayList;

/**
 * Whether the launch was reported (enabled) and whether it failed; requests made before the report
 * wait in listeners.
 */
public abstract class PluginState {
    /**
     * Static: one state for the whole process.
     */
    public static boolean enabled;
    public static boolean failed;
    public static final ArrayList listeners = new ArrayList();
    public static AnalyticsReporter reporter;
}
