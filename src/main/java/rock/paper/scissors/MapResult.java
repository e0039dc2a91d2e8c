/*
 * An empty class with no members, so its instances hold no state.
 */
package rock.paper.scissors;

public class MapResult {
}
