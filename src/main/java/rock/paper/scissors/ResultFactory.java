/*
 * Builds a ByteStream for an input object, with the type field choosing both the class the input
 * must have and how the stream is assembled. In several branches each StateInterceptor in
 * ListenerRegistry.listeners wraps the stream in list order, so the last listener ends up
 * outermost. Type 1 hands a fresh type-2 factory to its checker, chaining the two branches.
 */
package rock.paper.scissors;

import android.content.Context;

import java.util.ArrayList;

public final class ResultFactory implements JsonTransformer {
    public final int type;
    public final Context context;

    /**
     * Type selects which stream transform builds; values outside 0-4 fall to the text-based
     * default.
     */
    public ResultFactory(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final ByteStream transform(final Object obj) {
        switch (type) {
            case 0:
                // The input must be a SyncResult here, and a ResourceSpec for type 3; any other
                // object throws ClassCastException.
                return new IndexedStream(context, 4, (SyncResult) obj);
            case 1: {
                SyncResult syncResult = (SyncResult) obj;
                ByteStream result;
                // Statuses up to ordinal 5 go through the interceptor chain.
                if (syncResult.status.ordinal() <= 5) {
                    ByteStream stream = new ContextStream(context, 1);
                    for (StateInterceptor stateInterceptor : ListenerRegistry.listeners) {
                        stream = stateInterceptor.interceptTyped(stream);
                    }
                    // A type-2 factory goes to the checker, so whatever the checker transforms
                    // with it goes through the Boolean branch below.
                    ResultFactory next = new ResultFactory(context, 2);
                    result = new CertificationChecker(stream, next);
                } else {
                    // Statuses past ordinal 5 skip the interceptors and wrap the result itself;
                    // for example, ordinal 6 yields a loader over syncResult.
                    result = new HealthyTimeLoader(0, syncResult);
                }
                return result;
            }
            case 2: {
                Boolean flag = (Boolean) obj;
                ByteStream stream = new CertificationChecker(context);
                for (StateInterceptor stateInterceptor : ListenerRegistry.listeners) {
                    // This branch uses wrapStream, while the others use interceptTyped,
                    // interceptConfigured or interceptCacheWrite.
                    stream = stateInterceptor.wrapStream(stream);
                }
                StreamFunction option = new StreamFunction(22);
                IndexedStream indexed = new IndexedStream(stream, 2, option);
                HealthyTimeLoader flagStream = new HealthyTimeLoader(0, flag);
                // The intercepted stream and the fixed flag are combined into one paired stream.
                return new PairedStream(indexed, flagStream);
            }
            case 3:
                return new IndexedStream(context, 5, (ResourceSpec) obj);
            case 4: {
                SourceSpec spec = (SourceSpec) obj;
                ByteStream stream = new SpecStream(context, spec, 0);
                for (StateInterceptor stateInterceptor : ListenerRegistry.listeners) {
                    stream = stateInterceptor.interceptConfigured(stream);
                }
                // Nothing wraps the stream after the interceptors, so the last interceptor's
                // result is returned as is.
                return stream;
            }
            default: {
                // Any type besides 0-4 expects a String body; other objects throw
                // ClassCastException.
                String body = (String) obj;
                HealthyTimeLoader loader = new HealthyTimeLoader(0, body);
                StreamWrapper wrapper = new StreamWrapper(context);
                ByteStream stream = new CertificationChecker(loader, wrapper);
                for (StateInterceptor stateInterceptor : ListenerRegistry.listeners) {
                    stream = stateInterceptor.interceptCacheWrite(stream);
                }
                return stream;
            }
        }
    }
}
