/*
 * Passes its context and active flag unchanged to LaunchedCoroutine.
 */
package rock.paper.scissors;

public final class ActiveCoroutine extends LaunchedCoroutine {
    public ActiveCoroutine(CoroutineContext context, boolean active) {
        super(context, active);
    }
}
