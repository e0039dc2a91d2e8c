/*
 * An immutable set of settings for sharing a flow: the upstream, the context to collect in, the
 * extra buffer capacity and the overflow policy.
 */
package rock.paper.scissors;

public final class ShareSettings {
    public final int extraCapacity;
    public final CoroutineContext context;
    public final BufferOverflow overflow;
    public final Flow upstream;

    public ShareSettings(int extraCapacity, CoroutineContext context, BufferOverflow overflow, Flow upstream) {
        this.extraCapacity = extraCapacity;
        this.context = context;
        this.overflow = overflow;
        this.upstream = upstream;
    }
}
