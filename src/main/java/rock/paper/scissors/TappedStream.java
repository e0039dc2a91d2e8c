package rock.paper.scissors;

/**
 * Runs a side step on the source's value and passes the value on; a failing side step does not
 * stop it. The step is a transformer whose stream is run, or a stream run as it is.
 */
public final class TappedStream extends ByteStream {
    public final ByteStream source;
    public final Object step;

    public TappedStream(ByteStream source, Object step) {
        this.source = source;
        this.step = step;
    }

    @Override
    public LoadResult execute() throws Throwable {
        // A failure of the source is not caught; it ends the stream as usual.
        LoadResult result = source.execute();
        try {
            // The transformer gets the source's value; a plain stream runs without it.
            if (step instanceof JsonTransformer) {
                ((JsonTransformer) step).transform(result.value).execute();
            } else {
                ((ByteStream) step).execute();
            }
        } catch (Throwable ignored) {
            // The side step's failure is its own; the value goes on.
        }
        return result;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Cancels the source only; a side step that is already running is not cancelled.
        source.cancel();
    }
}
