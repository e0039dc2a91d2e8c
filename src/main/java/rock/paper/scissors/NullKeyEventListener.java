/*
 * Unhandled-key listener whose every call throws a NullPointerException rather than handling or
 * declining the event.
 */
package rock.paper.scissors;

import android.view.KeyEvent;
import android.view.View;

public final class NullKeyEventListener implements View.OnUnhandledKeyEventListener {
    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent event) {
        throw null;
    }
}
