/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package rock.paper.scissors;

public class ItemData {
}
