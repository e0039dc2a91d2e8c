/*
 * A marker interface with no members; implementing it adds no behaviour.
 */
package rock.paper.scissors;

public interface ItemsContainer {
}
