package rock.paper.scissors;

/** Not active until started; keeps the block it will run. */
public final class LazyCoroutine extends LaunchedCoroutine {
    public final SuspendFunction block;

    public LazyCoroutine(CoroutineContext context, SuspendFunction block) {
        // Starts inactive; a start in mode 2 leaves it so.
        super(context, false);
        this.block = block;
    }
}
