/*
 * An interface with no members; nothing here is called through it.
 */
package rock.paper.scissors;

public interface ReportCallback {
}
