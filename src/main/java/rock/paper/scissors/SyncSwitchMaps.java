package rock.paper.scissors;

/** Title index by status ordinal: 1 not installed, 2 too old, 3 unnamed, 0 any other. */
public abstract class SyncSwitchMaps {
    /**
     * Sized by values(), so every ordinal has a slot; unset slots stay 0.
     */
    public static final int[] TITLE_INDEX =
            new int[CertificationStatus.values().length];

    static {
        TITLE_INDEX[CertificationStatus.HALO_NOT_INSTALL.ordinal()] = 1;
        TITLE_INDEX[CertificationStatus.HALO_NOT_SUPPORTED.ordinal()] = 2;
        TITLE_INDEX[CertificationStatus.UNNAMED.ordinal()] = 3;
    }
}
