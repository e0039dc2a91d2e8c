package rock.paper.scissors;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keyed extras kept in insertion order.
 */
public class BaseExtras {
    /**
     * A key put again keeps its first position.
     */
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
