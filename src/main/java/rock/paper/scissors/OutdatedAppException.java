package rock.paper.scissors;

/** The helper app is older than the version that answers the certification query. */
public final class OutdatedAppException extends Exception {
}
