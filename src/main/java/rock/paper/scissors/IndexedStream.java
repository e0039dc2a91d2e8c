package rock.paper.scissors;

import android.content.Context;

/**
 * Kinds 4 and 5 pass a spec on. Kind 2 turns the source's error into a value through a function;
 * kind 3 runs a fallback stream in place of a failed source.
 */
public final class IndexedStream extends ByteStream {
    public final int kind;
    public final Object source;
    public final Object extra;

    public IndexedStream(Context context, int kind, Object spec) {
        this.kind = kind;
        this.source = context;
        this.extra = spec;
    }

    public IndexedStream(ByteStream stream, int kind, Object onError) {
        this.kind = kind;
        this.source = stream;
        this.extra = onError;
    }

    @Override
    public LoadResult execute() throws Throwable {
        // Kinds 4 and 5 never run a source; the spec given at construction is the value.
        if (kind == 4 || kind == 5) {
            return new LoadResult(extra);
        }
        try {
            return ((ByteStream) source).execute();
        } catch (Throwable error) {
            // Once cancelled, the error goes on as it is, so neither the error function nor the
            // fallback runs.
            if (cancelled) {
                throw error;
            }
            if (kind == 2) {
                return new LoadResult(((StreamFunction) extra).apply(error));
            }
            // Any kind but 2, 4 and 5 treats extra as the fallback stream.
            return ((ByteStream) extra).execute();
        }
    }

    /**
     * Cancel reaches both the source and the fallback. A Context source is skipped.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (source instanceof ByteStream) {
            ((ByteStream) source).cancel();
        }
        if (extra instanceof ByteStream) {
            ((ByteStream) extra).cancel();
        }
    }
}
