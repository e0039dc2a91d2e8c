/*
 * Marker subtype of ReportCallback that declares no members of its own.
 */
package rock.paper.scissors;

public interface SyncListener extends ReportCallback {}
