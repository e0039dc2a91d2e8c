package rock.paper.scissors;

import android.content.Context;

/**
 * Shows a MenuBuilder's items somewhere and is told when they change.
 */
public interface MenuPresenter {
    void initForMenu(Context context, MenuBuilder menu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void updateMenuView();

    /**
     * Returns true when handled; MenuBuilder stops asking at the first true.
     */
    boolean collapseItemActionView(MenuItemImpl item);

    boolean expandItemActionView(MenuItemImpl item);

    boolean flagActionItems();
}
