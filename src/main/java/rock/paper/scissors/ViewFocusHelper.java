package rock.paper.scissors;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.util.ArrayList;

/**
 * Watches a dialog window's focus: when the window gets focus back, the field that holds the focus
 * gets the soft keyboard again.
 */
public final class ViewFocusHelper implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final Window window;
    public final ListenerBase tracker;
    public View focused;

    public ViewFocusHelper(Window window) {
        this.window = window;
        ArrayList listeners = new ArrayList();
        listeners.add(this);
        View decor = window.getDecorView();
        // This helper hears focus changes only through the OneShotFocusListener added to the decor
        // view.
        OneShotFocusListener listener = new OneShotFocusListener(decor, listeners);
        decor.getViewTreeObserver().addOnWindowFocusChangeListener(listener);
        this.tracker = listener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The caller must set focused. Only a view that still holds focus when the window regains
        // it gets the keyboard.
        if (hasFocus && focused != null && focused.isFocused()) {
            SoftInputResultReceiver.show(focused);
        }
    }
}
