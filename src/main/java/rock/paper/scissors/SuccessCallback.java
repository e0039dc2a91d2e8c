/*
 * Receives a finished chain's value; SubscribedTask calls it on the main thread.
 */
package rock.paper.scissors;

public interface SuccessCallback {
    void onSuccess(Object result);
}
