/*
 * Shows a menu item's action view inside a Toolbar, in place of the toolbar's other children, and
 * puts them back when the item collapses. expandItemActionView attaches the collapse button and
 * the item's view, then moves every other child except the menu view into the toolbar's
 * mHiddenViews list. collapseItemActionView reverses this and clears the expanded-item state. menu
 * and menuItem are the state shared between calls: initForMenu and updateMenuView both collapse an
 * expanded item whose menu is being replaced or which has left its menu.
 */
package rock.paper.scissors;

import android.content.Context;
import android.view.CollapsibleActionView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ExpandedActionViewPresenter implements MenuPresenter {
    /**
     * Set by initForMenu; updateMenuView scans this menu to check that the expanded item is still
     * present.
     */
    public MenuBuilder menu;
    /**
     * Non-null only while an item is expanded: set by expandItemActionView and cleared by
     * collapseItemActionView.
     */
    public MenuItemImpl menuItem;
    public final Toolbar toolbar;

    public ExpandedActionViewPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
        // Collapses the item expanded under the previous menu before switching, so the toolbar is
        // not left showing a view from a menu it no longer tracks.
        if (this.menu != null && this.menuItem != null) {
            this.menu.collapseItemActionView(this.menuItem);
        }
        this.menu = menuBuilder;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        return false;
    }

    @Override
    public final void updateMenuView() {
        boolean found = false;
        if (this.menuItem != null) {
            MenuBuilder menuBuilder = this.menu;
            if (menuBuilder != null) {
                int size = menuBuilder.size();
                for (int i = 0; i < size; i++) {
                    // Compares by identity, so an equal but distinct item object does not count as
                    // present.
                    if (this.menu.getItem(i) == this.menuItem) {
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                return;
            }
            // The expanded item is no longer part of the menu
            collapseItemActionView(this.menuItem);
        }
    }

    @Override
    public final boolean collapseItemActionView(MenuItemImpl menuItemImpl) {
        // The view is told it is collapsing while it is still attached.
        View view = this.toolbar.mExpandedActionView;
        if (view instanceof CollapsibleActionView) {
            ((CollapsibleActionView) view).onActionViewCollapsed();
        }
        Toolbar toolbar = this.toolbar;
        toolbar.removeView(toolbar.mExpandedActionView);
        toolbar.removeView(toolbar.mCollapseButtonView);
        this.toolbar.mExpandedActionView = null;
        ArrayList arrayList = toolbar.mHiddenViews;
        // Expand fills the list from the last child to the first, so reading the list backwards
        // restores the original order: children A, B, C become the list [C, B, A], and this loop
        // re-adds A, then B, then C.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            toolbar.addView((View) arrayList.get(size));
        }
        // Emptied so the next expansion does not restore views twice.
        arrayList.clear();
        this.menuItem = null;
        this.toolbar.requestLayout();
        menuItemImpl.mIsActionViewExpanded = false;
        // Lets the menu react to the cleared expanded flag.
        menuItemImpl.mMenu.onItemsChanged(false);
        this.toolbar.updateBackInvokedCallbackState();
        return true;
    }

    @Override
    public final boolean expandItemActionView(MenuItemImpl menuItemImpl) {
        Toolbar toolbar = this.toolbar;
        toolbar.ensureCollapseButtonView();
        ViewParent viewParent = toolbar.mCollapseButtonView.getParent();
        // A View can have only one parent, and addView throws if the child is still attached
        // elsewhere, so it is detached first.
        if (viewParent != toolbar) {
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(toolbar.mCollapseButtonView);
            }
            toolbar.addView(toolbar.mCollapseButtonView);
        }
        toolbar.mExpandedActionView = menuItemImpl.getActionView();
        this.menuItem = menuItemImpl;
        ViewParent parent = toolbar.mExpandedActionView.getParent();
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.mExpandedActionView);
            }
            ToolbarLayoutParams layoutParams = new ToolbarLayoutParams();
            // Keeps only the vertical bits of mButtonGravity and places the view at the start
            // edge.
            layoutParams.gravity = (toolbar.mButtonGravity & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.START;
            // Type 2 marks the view to be kept by the hiding loop below.
            layoutParams.mViewType = 2;
            toolbar.mExpandedActionView.setLayoutParams(layoutParams);
            toolbar.addView(toolbar.mExpandedActionView);
        }
        // Hide every child except the expanded view and the menu view
        for (int childCount = toolbar.getChildCount() - 1; childCount >= 0; childCount--) {
            View childAt = toolbar.getChildAt(childCount);
            // Assumes every child carries ToolbarLayoutParams; any other params type would throw
            // ClassCastException.
            if (((ToolbarLayoutParams) childAt.getLayoutParams()).mViewType != 2 && childAt != toolbar.mMenuView) {
                toolbar.removeViewAt(childCount);
                toolbar.mHiddenViews.add(childAt);
            }
        }
        toolbar.requestLayout();
        menuItemImpl.mIsActionViewExpanded = true;
        menuItemImpl.mMenu.onItemsChanged(false);
        // The view is notified only after it is attached and the item's flag is set.
        View view = this.toolbar.mExpandedActionView;
        if (view instanceof CollapsibleActionView) {
            ((CollapsibleActionView) view).onActionViewExpanded();
        }
        this.toolbar.updateBackInvokedCallbackState();
        return true;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }
}
