package rock.paper.scissors;

import java.util.ArrayList;

/**
 * A menu's items and the presenters that show them.
 */
public class MenuBuilder {
    public final ArrayList items = new ArrayList();
    public final ArrayList presenters = new ArrayList();

    public int size() {
        return items.size();
    }

    public MenuItemImpl getItem(int index) {
        return (MenuItemImpl) items.get(index);
    }

    /**
     * Asks the presenters in turn to collapse the item's action view; the first that does ends it.
     */
    public boolean collapseItemActionView(MenuItemImpl item) {
        // Stops at the first presenter that handles the item; later ones are not asked.
        for (int i = 0; i < presenters.size(); i++) {
            if (((MenuPresenter) presenters.get(i)).collapseItemActionView(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells every presenter to bring its view up to date.
     */
    public void onItemsChanged(boolean structureChanged) {
        // Every presenter updates, whether or not the structure changed.
        for (int i = 0; i < presenters.size(); i++) {
            ((MenuPresenter) presenters.get(i)).updateMenuView();
        }
    }
}
