package rock.paper.scissors;

/** Title index by status ordinal: 1 not installed, 2 too old, 3 unnamed, 0 any other. */
public abstract class SyncSwitchMaps {
    public static final int[] $SwitchMap$rock$paper$scissors$CertificationStatus =
            new int[CertificationStatus.values().length];

    static {
        $SwitchMap$rock$paper$scissors$CertificationStatus[CertificationStatus.HALO_NOT_INSTALL.ordinal()] = 1;
        $SwitchMap$rock$paper$scissors$CertificationStatus[CertificationStatus.HALO_NOT_SUPPORTED.ordinal()] = 2;
        $SwitchMap$rock$paper$scissors$CertificationStatus[CertificationStatus.UNNAMED.ordinal()] = 3;
    }
}
