package rock.paper.scissors;

public final class MessengerDispatcher {
    /**
     * Runs the subscribed callback; a key with no subscriber (null) is ignored.
     */
    public static void dispatch(Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }
}
