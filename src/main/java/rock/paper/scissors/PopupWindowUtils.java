/*
 * Forward epicenter bounds and screen-clipping settings directly to a PopupWindow, adding no
 * logic.
 */
package rock.paper.scissors;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupWindowUtils {
    public static void setEpicenter(PopupWindow popup, Rect epicenter) {
        popup.setEpicenterBounds(epicenter);
    }

    public static void setClippedToScreen(PopupWindow popup, boolean clipped) {
        popup.setIsClippedToScreen(clipped);
    }
}
