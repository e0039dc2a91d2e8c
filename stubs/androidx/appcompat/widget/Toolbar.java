// Stand-in for androidx.appcompat.widget.Toolbar: the served appcompat AAR keeps these members
// package-private and needs generated R classes, so this small ViewGroup has only the public
// members that the plug-in uses. It lays its children out in one row.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.ArrayList;

import rock.paper.scissors.ToolbarLayoutParams;

public class Toolbar extends ViewGroup {
    public View mExpandedActionView;
    public View mCollapseButtonView;
    public final ArrayList mHiddenViews = new ArrayList();
    public int mButtonGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    public View mMenuView;
    private boolean mBackInvokedCallbackEnabled;

    public Toolbar(Context context) {
        super(context);
    }

    public void ensureCollapseButtonView() {
        if (mCollapseButtonView == null) {
            mCollapseButtonView = new ImageButton(getContext());
            ToolbarLayoutParams params = new ToolbarLayoutParams();
            params.gravity = Gravity.START | (mButtonGravity & Gravity.VERTICAL_GRAVITY_MASK);
            params.mViewType = 2;
            mCollapseButtonView.setLayoutParams(params);
        }
    }

    /** Back should collapse the action view while one is expanded; the stand-in keeps that state. */
    public void updateBackInvokedCallbackState() {
        mBackInvokedCallbackEnabled = mExpandedActionView != null;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new ToolbarLayoutParams();
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        // Ignores its argument, unlike appcompat, which copies the given params' size and gravity.
        return new ToolbarLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof ToolbarLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // One left-to-right row, without appcompat's padding and gravity.
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
