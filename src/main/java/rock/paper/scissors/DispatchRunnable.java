package rock.paper.scissors;

import android.graphics.Typeface;

/**
 * Runs a step of a TypefaceRequest on the thread it is posted to; kind 1 applies a loaded typeface.
 */
public final class DispatchRunnable implements Runnable {
    public final TypefaceRequest request;
    public final int kind;
    public final Typeface typeface;

    public DispatchRunnable(TypefaceRequest request, int kind, Typeface typeface) {
        this.request = request;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        if (kind == 1) {
            request.applyTypeface(typeface);
        }
    }
}
