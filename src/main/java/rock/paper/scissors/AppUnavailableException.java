package rock.paper.scissors;

/** The helper app is not installed or is disabled. */
public final class AppUnavailableException extends Exception {
}
