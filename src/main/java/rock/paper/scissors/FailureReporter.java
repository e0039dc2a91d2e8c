package rock.paper.scissors;

/** Told when a step failed. */
public interface FailureReporter {
    void reportFailure(Throwable throwable);
}
