package rock.paper.scissors;

import android.graphics.Typeface;

public abstract class WeightedTypeface {
    /**
     * The family at the given weight (1..1000), italic or not; needs API 28.
     */
    public static Typeface create(Typeface family, int weight, boolean italic) {
        // Needs API 28. A weight outside 1..1000 throws IllegalArgumentException.
        return Typeface.create(family, weight, italic);
    }
}
