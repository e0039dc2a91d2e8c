package rock.paper.scissors;

import android.graphics.Typeface;

/**
 * A text view's font state: whether an async font is still wanted, the font it got, and the style
 * to apply it with.
 */
public final class TextAppearanceHelper {
    /**
     * fontStyle is the style passed with fontTypeface, as in TypefaceApplier.
     */
    public boolean asyncFontPending;
    public Typeface fontTypeface;
    public int fontStyle;
}
