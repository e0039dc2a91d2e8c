package rock.paper.scissors;

import android.view.View;

/**
 * A menu item with an optional action view; it adds itself to its menu.
 */
public final class MenuItemImpl {
    public final MenuBuilder mMenu;
    public final View actionView;
    public boolean mIsActionViewExpanded;

    public MenuItemImpl(MenuBuilder menu, View actionView) {
        this.mMenu = menu;
        this.actionView = actionView;
        // Each construction appends itself, so building twice on one menu lists two items.
        menu.items.add(this);
    }

    public View getActionView() {
        return actionView;
    }
}
