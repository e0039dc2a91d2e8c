/*
 * Callback that receives the throwable of a failed operation.
 */
package rock.paper.scissors;

public interface FailureCallback {
    void onFailure(Throwable throwable);
}
