package rock.paper.scissors;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Made with a stream, it reports the stream's value or error to its callbacks. Made with a context,
 * it is the transformer that writes the play-time answer to the cache file.
 */
public final class StreamWrapper extends ByteStream implements JsonTransformer {
    public final ByteStream stream;
    public final Context context;
    public final ArrayList<StateCallback> callbacks = new ArrayList<>();

    public StreamWrapper(ByteStream stream, StateCallback callback) {
        this.stream = stream;
        this.context = null;
        callbacks.add(callback);
    }

    public StreamWrapper(Context context) {
        this.stream = null;
        this.context = context;
    }

    public StreamWrapper then(StateCallback callback) {
        callbacks.add(callback);
        return this;
    }

    @Override
    public LoadResult execute() throws Throwable {
        LoadResult result;
        try {
            result = stream.execute();
        } catch (Throwable error) {
            for (StateCallback callback : callbacks) {
                callback.onError(error);
            }
            throw error;
        }
        for (StateCallback callback : callbacks) {
            callback.onResult(result.value);
        }
        return result;
    }

    @Override
    public ByteStream transform(Object body) throws java.io.IOException {
        File file = new File(context.getExternalCacheDir(), "healthy_time.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(((String) body).getBytes("UTF-8"));
        }
        return new HealthyTimeLoader(0, body);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (stream != null) {
            stream.cancel();
        }
    }
}
