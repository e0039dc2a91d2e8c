/*
 * Callback interface with one method that receives a result as an untyped Object.
 */
package rock.paper.scissors;

public interface ResultCallback {
  void onResult(Object result);
}
