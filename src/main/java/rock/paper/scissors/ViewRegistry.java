package rock.paper.scissors;

import java.util.WeakHashMap;

/**
 * Per-view state kept without holding the views alive.
 */
public abstract class ViewRegistry {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
