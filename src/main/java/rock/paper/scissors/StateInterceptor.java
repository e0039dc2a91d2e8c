package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

/**
 * A hook into the plug-in's streams and logs. Every hook leaves what it is given unchanged unless
 * a subclass says otherwise.
 */
public abstract class StateInterceptor {
    /** Called after the helper app was opened for an answer. */
    public void onLaunch() {
        // onLaunch ends in await(), so a subclass that overrides only await() also hooks launches.
        await();
    }

    public void await() {
    }

    /**
     * Called for each log being sent; the default does nothing.
     */
    public void onLog(Log log) {
    }

    /**
     * Each wrap and intercept hook returns the stream to use in its place; returning the argument
     * leaves the chain as is.
     */
    public ByteStream wrapStream(ByteStream stream) {
        return stream;
    }

    public ByteStream wrapNamed(ByteStream stream, String name, String idNumber) {
        return stream;
    }

    public ByteStream interceptTyped(ByteStream stream) {
        return stream;
    }

    public ByteStream interceptFlagged(ByteStream stream) {
        return stream;
    }

    public ByteStream interceptConfigured(ByteStream stream) {
        return stream;
    }

    public ByteStream interceptCacheWrite(ByteStream stream) {
        return stream;
    }

    public ByteStream interceptNetwork(ByteStream stream) {
        return stream;
    }

    public ByteStream interceptCacheFile(ByteStream stream) {
        return stream;
    }

    public ByteStream interceptAsset(ByteStream stream) {
        return stream;
    }

    public ByteStream interceptResult(ByteStream stream) {
        return stream;
    }
}
