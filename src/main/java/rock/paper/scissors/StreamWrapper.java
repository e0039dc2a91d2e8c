package rock.paper.scissors;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Made with a stream, it reports the stream's value to the callback it is made with and the
 * stream's error to the one added with then(). Made with a context, it is the transformer that
 * writes the play-time answer to the cache file.
 */
public final class StreamWrapper extends ByteStream implements JsonTransformer {
    public final ByteStream stream;
    public final Context context;
    public final StateCallback valueCallback;
    public StateCallback errorCallback;

    public StreamWrapper(ByteStream stream, StateCallback callback) {
        this.stream = stream;
        this.context = null;
        this.valueCallback = callback;
    }

    public StreamWrapper(Context context) {
        this.stream = null;
        this.context = context;
        this.valueCallback = null;
    }

    /**
     * Replaces any earlier error callback; it returns this for chaining.
     */
    public StreamWrapper then(StateCallback callback) {
        errorCallback = callback;
        return this;
    }

    @Override
    public LoadResult execute() throws Throwable {
        LoadResult result;
        // The error callback sees the failure first. The error is then rethrown, so the chain
        // still fails.
        try {
            result = stream.execute();
        } catch (Throwable error) {
            if (errorCallback != null) {
                errorCallback.onError(error);
            }
            throw error;
        }
        // Only the stream form can execute; the context form has no stream and no value callback.
        valueCallback.onResult(result.value);
        return result;
    }

    @Override
    public ByteStream transform(Object body) throws IOException {
        // Overwrites healthy_time.txt in the external cache dir on each call. body must be a
        // String and is written as UTF-8.
        File file = new File(context.getExternalCacheDir(), "healthy_time.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(((String) body).getBytes(StandardCharsets.UTF_8));
        }
        // The written text goes on as the next stream's value.
        return new HealthyTimeLoader(0, body);
    }

    @Override
    public void cancel() {
        super.cancel();
        // Cancels the wrapped stream too; the context form has none.
        if (stream != null) {
            stream.cancel();
        }
    }
}
