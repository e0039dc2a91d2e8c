package rock.paper.scissors;

import android.content.res.AssetManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Holds what the plug-in shares process-wide: the worker pool for streams and its own assets. */
public final class BaseBinding {
    public static volatile AssetManager cachedAssets;
    private static final BaseBinding INSTANCE = new BaseBinding();

    /**
     * Threads are made on demand and reused. They are daemons, so idle workers never keep the
     * process alive.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "plugin-stream");
        thread.setDaemon(true);
        return thread;
    });

    public static BaseBinding getInstance() {
        return INSTANCE;
    }

    /** The play-time chain's config evaluated against now (HealthyTimeLoader kind 3): a Boolean. */
    public ByteStream load(ByteStream stream) {
        // Each call wraps a new checker. Nothing runs until the result is subscribed.
        return new CertificationChecker(stream, config -> new HealthyTimeLoader(3, config));
    }
}
