package rock.paper.scissors;

/** The certification server's answer: whether the player is a minor. */
public final class VerificationResult implements ResourceSpec {
    /**
     * In StreamFunction step 26, true maps to MINOR and false to ADULT.
     */
    public final boolean minor;

    public VerificationResult(boolean minor) {
        this.minor = minor;
    }
}
