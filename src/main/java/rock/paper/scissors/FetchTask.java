/*
 * Runs one font load as a Callable by passing the stored key, context, query and style to
 * TypefaceLoader.loadFont. The mode decides how failures are handled: mode 0 lets any exception
 * reach the caller of call(), while every other mode turns a failure into a result.
 */
package rock.paper.scissors;

import android.content.Context;

import java.util.concurrent.Callable;

public final class FetchTask implements Callable {
    /**
     * Zero lets loader failures propagate; any other value catches them in loadFont.
     */
    public final int mode;
    public final String key;
    public final int style;
    public final Context context;
    public final FontQuery source;

    public FetchTask(String key, Context context, FontQuery source, int style, int mode) {
        this.mode = mode;
        this.key = key;
        this.context = context;
        this.source = source;
        this.style = style;
    }

    @Override
    public Object call() {
        // Both branches delegate to loadFont, where the mode actually matters.
        switch(this.mode) {
            case 0:
                return this.loadFont();
            default:
                return this.loadFont();
        }
    }

    public final TypefaceResult loadFont() {
        switch(this.mode) {
            case 0:
                return TypefaceLoader.loadFont(this.key, this.context, this.source, this.style);
            default:
                TypefaceResult result;
                try {
                    result = TypefaceLoader.loadFont(this.key, this.context, this.source, this.style);
                } catch (Throwable e) {
                    // Catching Throwable also covers Errors, so any loader failure in this mode
                    // returns a result with code -3 and never escapes.
                    result = new TypefaceResult(-3);
                }

                return result;
        }
    }
}
