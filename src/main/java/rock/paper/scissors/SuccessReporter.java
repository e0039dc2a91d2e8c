package rock.paper.scissors;

/** Told the value a step succeeded with. */
public interface SuccessReporter {
    /**
     * Gets whatever value the step produced, of no fixed type.
     */
    void reportSuccess(Object value);
}
