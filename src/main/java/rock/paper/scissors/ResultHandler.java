/*
 * Callback for numbered events with a payload, plus a completion call.
 */
package rock.paper.scissors;

public interface ResultHandler {
    void onEvent(int eventNumber, Object event);

    void onComplete();
}
