/*
 * Static helpers that hand each nested scroll or fling event to the given ViewParent's method of
 * the same name. The arguments pass through unchanged, and the parent's boolean is returned where
 * the method has one. No state is kept, and a null parent throws NullPointerException.
 */
package rock.paper.scissors;

import android.view.View;
import android.view.ViewParent;

public abstract class NestedScrollDelegate {
    public static void onNestedScroll(ViewParent parent, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        parent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    public static void onStopNestedScroll(ViewParent parent, View target) {
        parent.onStopNestedScroll(target);
    }

    /**
     * Following the ViewParent contract, true means the parent takes the fling before the target
     * handles it.
     */
    public static boolean onNestedPreFling(ViewParent parent, View target, float velocityX, float velocityY) {
        return parent.onNestedPreFling(target, velocityX, velocityY);
    }

    public static boolean onStartNestedScroll(ViewParent parent, View child, View target, int axes) {
        return parent.onStartNestedScroll(child, target, axes);
    }

    public static boolean onNestedFling(ViewParent parent, View target, float velocityX, float velocityY, boolean consumed) {
        return parent.onNestedFling(target, velocityX, velocityY, consumed);
    }

    public static void onNestedScrollAccepted(ViewParent parent, View child, View target, int axes) {
        parent.onNestedScrollAccepted(child, target, axes);
    }

    /**
     * The parent writes into consumed, so the caller reads it after this returns to learn how much
     * of dx and dy was taken.
     */
    public static void onNestedPreScroll(ViewParent parent, View target, int dx, int dy, int[] consumed) {
        parent.onNestedPreScroll(target, dx, dy, consumed);
    }

}
