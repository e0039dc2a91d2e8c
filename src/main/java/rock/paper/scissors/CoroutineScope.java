package rock.paper.scissors;

/** Where coroutines are launched: its context names the dispatcher they run on. */
public class CoroutineScope {
    public final CoroutineContext context;

    public CoroutineScope(CoroutineContext context) {
        this.context = context;
    }
}
