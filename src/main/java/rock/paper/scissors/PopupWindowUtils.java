package rock.paper.scissors;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupWindowUtils {
    /**
     * Passes the bounds straight to the platform popup.
     */
    public static void setEpicenter(PopupWindow _this, Rect epicenter) {
        _this.setEpicenterBounds(epicenter);
    }

    public static void setClippedToScreen(PopupWindow _this, boolean clipped) {
        _this.setIsClippedToScreen(clipped);
    }
}
