package rock.paper.scissors;

/** A certification status with the mode it was reached in. */
public final class SyncResult {
    public final CertificationStatus status;
    public final SyncMode mode;

    /**
     * The fields are final, so a result never changes once made.
     */
    public SyncResult(CertificationStatus status, SyncMode mode) {
        this.status = status;
        this.mode = mode;
    }
}
