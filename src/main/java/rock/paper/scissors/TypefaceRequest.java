/*
 * Carries a pending typeface load for a text view and delivers the result. Results are posted to
 * the main looper. applyTypeface adjusts weight and style, records the typeface on the helper, and
 * sets it on the view if the view still exists.
 */
package rock.paper.scissors;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TypefaceRequest {
    public Object helper;
    public int style;
    public final Object textViewRef;
    public int weight;

    public TypefaceRequest(TextAppearanceHelper helper, int weight, int style, WeakReference weakReference) {
        this.helper = helper;
        this.weight = weight;
        this.style = style;
        textViewRef = weakReference;
    }

    public final void postFailure() {
        // Posts a no-op to the main thread.
        new Handler(Looper.getMainLooper()).post(this::getClass);
    }

    public final void postResult(Typeface t) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 1, t));
    }

    public final void applyTypeface(Typeface t) {
        // Skipped below API 28 or when weight is -1; bit 2 of style (Typeface.ITALIC) makes the
        // weighted typeface italic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && weight != -1) {
            t = WeightedTypeface.create(t, weight, (2 & style) != 0);
        }
        TextAppearanceHelper helper = (TextAppearanceHelper) this.helper;
        WeakReference weakReference = (WeakReference) textViewRef;
        // The typeface is dropped unless the helper still awaits an async font.
        if (helper.asyncFontPending) {
            helper.fontTypeface = t;
            TextView textView = (TextView) weakReference.get();
            if (textView != null) {
                // An attached view gets the typeface through its message queue; a detached view
                // gets it directly.
                if (ViewAttachHelper.isAttachedToWindow(textView)) {
                    textView.post(new TypefaceApplier(textView, t, helper.fontStyle));
                    return;
                }
                textView.setTypeface(t, helper.fontStyle);
            }
        }
    }
}
