package rock.paper.scissors;

import android.view.ViewGroup;

/**
 * Layout params of a toolbar child: its gravity, and mViewType 2 for the expanded action view and
 * the collapse button.
 */
public final class ToolbarLayoutParams extends ViewGroup.LayoutParams {
    public int gravity;
    public int mViewType;

    public ToolbarLayoutParams() {
        // Both dimensions wrap content; gravity and mViewType start at 0.
        super(WRAP_CONTENT, WRAP_CONTENT);
    }
}
