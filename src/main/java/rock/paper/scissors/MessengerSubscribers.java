package rock.paper.scissors;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Callbacks subscribed on the service side, keyed by the MESSENGER_UTILS string a message carries.
 */
public final class MessengerSubscribers {
    /**
     * ConcurrentHashMap refuses null keys and values.
     */
    public static final ConcurrentHashMap<String, Runnable> callbacks = new ConcurrentHashMap<>();
}
