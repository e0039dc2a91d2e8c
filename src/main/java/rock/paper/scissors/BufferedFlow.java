package rock.paper.scissors;

/** A flow that carries its own buffer settings over an upstream flow. */
public abstract class BufferedFlow implements Flow {
    public final CoroutineContext context;
    public final int capacity;
    public final BufferOverflow overflow;

    /**
     * All settings are final, so a changed setting needs a new instance.
     */
    protected BufferedFlow(CoroutineContext context, int capacity, BufferOverflow overflow) {
        this.context = context;
        this.capacity = capacity;
        this.overflow = overflow;
    }

    /** The flow without these buffer settings, or null when there is none. */
    public abstract Flow upstreamFlow();
}
