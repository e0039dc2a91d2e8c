package rock.paper.scissors;

/** Handles an error. */
public interface ErrorHandler {
    void handleError(Throwable t);
}
