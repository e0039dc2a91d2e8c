/*
 * Base class for readers of an okio source. Read forwards to that source and rethrows an
 * IOException as an UncheckedIOException, subclasses provide close, and releaseResources closes
 * the underlying source.
 */
package rock.paper.scissors;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

import okio.Buffer;

/**
 * Base of the body sources: reads from the outer source; releaseResources closes it.
 */
public abstract class ParentSource implements Closeable {
    public final OuterSource outer;
    public boolean closed;

    public ParentSource(OuterSource outer) {
        this.outer = outer;
    }

    @Override
    public abstract void close();

    public long read(Buffer sink, long byteCount) {
        try {
            // Returns okio's result: the number of bytes read, or -1 at the end of the source.
            return outer.source.read(sink, byteCount);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void releaseResources() {
        try {
            outer.source.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
