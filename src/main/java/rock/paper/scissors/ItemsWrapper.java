/*
 * Holds an ItemData array as the ItemsContainer implementation's only field.
 */
package rock.paper.scissors;

public final class ItemsWrapper implements ItemsContainer {
    public final ItemData[]                items;
    
    public ItemsWrapper(ItemData[] items) {
        super();
        this.items = items;
    }
}
