package rock.paper.scissors;

/**
 * <p>Certification mode; mode 1 uses the activity constants,
 * any other mode the provider constants.</p>
 */
public final class CertificationMode extends CertificationBase {
    /**
     * Mode 1 selects the activity constants and arguments. Every other value selects the provider
     * ones.
     */
    public CertificationMode(int mode){
        super(mode != 1 ? ProviderConstants.INSTANCE : ActivityConstants.INSTANCE,
            mode != 1 ? ArgConstants.PROVIDER : ArgConstants.ACTIVITY);
    }
}
