package rock.paper.scissors;

/** What a full buffer does with one more value. */
public enum BufferOverflow {
    /**
     * Declaration order fixes the ordinals: SUSPEND 0, DROP_OLDEST 1, DROP_LATEST 2.
     */
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
