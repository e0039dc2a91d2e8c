/*
 * A one-step stream that runs its source and passes the value through the function. If the source
 * throws, the error propagates and the function is never called.
 */
package rock.paper.scissors;

/** The source's value passed through a function. */
public final class MappedStream extends ByteStream {
    public final ByteStream source;
    public final StreamFunction function;

    public MappedStream(ByteStream source, StreamFunction function) {
        this.source = source;
        this.function = function;
    }

    @Override
    public LoadResult execute() throws Throwable {
        return new LoadResult(function.apply(source.execute().value));
    }

    @Override
    public void cancel() {
        super.cancel();
        // Cancellation is passed down to the source after the base cancel has run.
        source.cancel();
    }
}
