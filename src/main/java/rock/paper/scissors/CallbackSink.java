/*
 * Joins BaseCallback and ReportCallback into one interface and adds no members.
 */
package rock.paper.scissors;

public interface CallbackSink extends BaseCallback,ReportCallback{
}
