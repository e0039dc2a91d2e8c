/*
 * Window-focus listener built over a view and a listener list; detach runs ListenerBase's teardown
 * first and then removes itself from the view's ViewTreeObserver.
 */
package rock.paper.scissors;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class OneShotFocusListener extends ListenerBase
        implements ViewTreeObserver.OnWindowFocusChangeListener {
    public OneShotFocusListener(View view, ArrayList listeners) {
        super(view, listeners);
    }

    @Override
    public final void detach() {
        super.detach();
        view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
    }
}
