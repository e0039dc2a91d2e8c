/*
 * Asks the input method to show the soft keyboard for a view and, if the answer says the keyboard
 * stayed or went hidden, forces it up with a toggle. show() builds the receiver on a new Handler,
 * so it needs a looper on the calling thread, and the result is delivered through that thread.
 */
package rock.paper.scissors;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hears whether the keyboard came up; one that stayed hidden is forced up. */
public final class SoftInputResultReceiver extends ResultReceiver {
    public final Context context;

    public SoftInputResultReceiver(Handler handler, Context context) {
        super(handler);
        this.context = context;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Both hidden results mean the plain request did not bring the keyboard up; any other
        // result leaves it as it is.
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void show(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, 0, new SoftInputResultReceiver(new Handler(), view.getContext()));
        }
    }
}
