package rock.paper.scissors;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Type 1: the helper learns which field holds the focus; a field that loses it hides the keyboard. */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final ViewFocusHelper helper;

    public FocusChangeListener(int type, ViewFocusHelper helper) {
        this.type = type;
        this.helper = helper;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The view that gains focus is remembered, and the keyboard is left as it is.
            helper.focused = view;
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service may be missing from this context.
        if (manager != null) {
            // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
