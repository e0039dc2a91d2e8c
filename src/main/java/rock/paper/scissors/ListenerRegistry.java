package rock.paper.scissors;

import java.util.ArrayList;

/**
 * The one list of hooks: every stream the plug-in builds and every log it sends passes through the
 * registered interceptors.
 */
public abstract class ListenerRegistry {
    /**
     * Static, so entries stay for the life of the process until removed.
     */
    public static final ArrayList<StateInterceptor> listeners = new ArrayList<>();
}
