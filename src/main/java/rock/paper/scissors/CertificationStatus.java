package rock.paper.scissors;

/** The player's real-name state as the helper app, the server or the local check reports it. */
public enum CertificationStatus implements SourceSpec {
    /**
     * Reordering the constants changes their ordinal() values.
     */
    ADULT,
    MINOR,
    CERTIFICATING,
    NULL,
    UNNAMED,
    HALO_NOT_INSTALL,
    HALO_NOT_SUPPORTED
}
