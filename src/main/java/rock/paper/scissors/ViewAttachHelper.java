/*
 * Reports whether a view is currently attached to a window.
 */
package rock.paper.scissors;

import android.view.View;

public abstract class ViewAttachHelper {
    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}
