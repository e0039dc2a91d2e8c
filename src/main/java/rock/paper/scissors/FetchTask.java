package rock.paper.scissors;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Loads a font, and mode decides whether failures propagate or become a result.
 */
public final class FetchTask implements Callable {
    public final int mode;
    public final String key;
    public final int timeout;
    public final Context context;
    public final FontQuery source;

    public FetchTask(String key, Context context, FontQuery source, int timeout, int mode) {
        this.mode = mode;
        this.key = key;
        this.context = context;
        this.source = source;
        this.timeout = timeout;
    }

    @Override
    public Object call() {
        // Both branches delegate to doit, where the mode actually matters.
        switch(this.mode) {
            case 0:
                return this.doit();
            default:
                return this.doit();
        }
    }

    public final TypefaceResult doit() {
        switch(this.mode) {
            case 0:
                return TypefaceLoader.loadFont(this.key, this.context, this.source, this.timeout);
            default:
                TypefaceResult result;
                try {
                    result = TypefaceLoader.loadFont(this.key, this.context, this.source, this.timeout);
                } catch (Throwable e) {
                    result = new TypefaceResult(-3);
                }

                return result;
        }
    }
}
