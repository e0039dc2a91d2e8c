/*
 * Refreshes an EditText when a ready callback runs, holding the view only weakly so the callback
 * does not keep it alive.
 */
package rock.paper.scissors;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextRefresher extends ReadyCallback {
    public final WeakReference textRef;

    public EditTextRefresher(EditText editText) {
        textRef = new WeakReference(editText);
    }

    @Override
    public final void run() {
        EditTextProcessor.process((EditText) textRef.get(), 1);
    }
}
