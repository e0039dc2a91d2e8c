package rock.paper.scissors;

/** The one executor for the plug-in's server calls, and the play-time config once it is known. */
public abstract class HealthyTimeManager {
    /**
     * Volatile, so a config set on one thread is seen by all. Null until known.
     */
    public static volatile HealthyTimeConfig cachedConfig;

    public static HttpStream execute(HttpRequest request) {
        // Nothing is sent here; the request runs only when the stream executes.
        return new HttpStream(request);
    }
}
