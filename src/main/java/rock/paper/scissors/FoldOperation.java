/*
 * Combines an accumulated value with one context element during CoroutineContext.fold.
 */
package rock.paper.scissors;

public interface FoldOperation {
    Object apply(Object accumulated, CoroutineContextElement element);
}
