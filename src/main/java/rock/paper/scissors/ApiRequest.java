/*
 * An empty class with no fields or methods of its own.
 */
package rock.paper.scissors;

public class ApiRequest {
}
