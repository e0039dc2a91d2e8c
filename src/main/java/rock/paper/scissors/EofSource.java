/*
 * Reads through the parent source and releases its resources only once. That happens either when
 * an upstream read first returns -1, or on close if the end of the stream was never reached.
 */
package rock.paper.scissors;

import okio.Buffer;

public final class EofSource extends ParentSource {

    public boolean exhausted;

    public EofSource(OuterSource outer) {
        super(outer);
    }

    @Override
    public final void close() {
        if(closed) {
            return;
        }
        // Skipped once read has hit the end of the stream, because read already released the
        // resources then.
        if(!exhausted) {
            releaseResources();
        }
        closed = true;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        if(!(byteCount >= 0)) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        if(closed) throw new IllegalStateException("closed");
        if(exhausted) {
            return -1;
        }
        long count = super.read(sink, byteCount);
        if(count == -1) {
            exhausted = true;
            releaseResources();
            return -1;
        }
        return count; 
    }
}
