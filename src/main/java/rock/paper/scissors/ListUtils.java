package rock.paper.scissors;

import java.util.Collection;

public abstract class ListUtils {
    /** The initial capacity for an ArrayList built from the given items: their count. */
    public static int initialCapacity(Collection<?> items) {
        // An empty collection gives 0.
        return items.size();
    }
}
