/*
 * Static pass-throughs that read and set a TextView's compound drawable tint mode and tint list,
 * its line break strategy and its hyphenation frequency, each forwarding straight to the view's
 * own method.
 */
package rock.paper.scissors;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.TextView;

public abstract class TextViewHelper {
    public static void setCompoundDrawableTintMode(TextView v, PorterDuff.Mode mode) {
        v.setCompoundDrawableTintMode(mode);
    }

    public static PorterDuff.Mode getCompoundDrawableTintMode(TextView v) {
        return v.getCompoundDrawableTintMode();
    }

    public static void setCompoundDrawableTintList(TextView v, ColorStateList tint) {
        v.setCompoundDrawableTintList(tint);
    }

    public static ColorStateList getCompoundDrawableTintList(TextView v) {
        return v.getCompoundDrawableTintList();
    }

    /**
     * Strategy and frequency values are the integer constants defined by the Layout API, and they
     * are passed on as given.
     */
    public static int getBreakStrategy(TextView v) {
        return v.getBreakStrategy();
    }

    public static void setBreakStrategy(TextView v, int strategy) {
        v.setBreakStrategy(strategy);
    }

    public static int getHyphenationFrequency(TextView v) {
        return v.getHyphenationFrequency();
    }

    public static void setHyphenationFrequency(TextView v, int hyphenation) {
        v.setHyphenationFrequency(hyphenation);
    }
}
