/*
 * Forwards each window focus change to the listeners by index in list order. Detach empties the
 * list that was passed in, so any other holder of that list sees it empty too.
 */
package rock.paper.scissors;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Hands a view's window focus changes to a list of OnWindowFocusChangeListeners until detached.
 */
public abstract class ListenerBase {
    public final View view;
    public final ArrayList listeners;

    public ListenerBase(View view, ArrayList listeners) {
        this.view = view;
        this.listeners = listeners;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Size is read again on every pass, so a listener added during dispatch is also called.
        for (int i = 0; i < listeners.size(); i++) {
            ((ViewTreeObserver.OnWindowFocusChangeListener) listeners.get(i)).onWindowFocusChanged(hasFocus);
        }
    }

    public void detach() {
        listeners.clear();
    }
}
