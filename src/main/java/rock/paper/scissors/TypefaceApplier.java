package rock.paper.scissors;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets a typeface with a style on a text view when run.
 */
public final class TypefaceApplier implements Runnable {
    public final TextView textView;
    public final Typeface typeface;
    public final int style;

    public TypefaceApplier(TextView textView, Typeface typeface, int style) {
        this.textView = textView;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public void run() {
        // This touches the view, so run it on the UI thread. A null typeface makes Android use the
        // default family for that style.
        textView.setTypeface(typeface, style);
    }
}
