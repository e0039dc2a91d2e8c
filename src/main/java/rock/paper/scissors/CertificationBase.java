package rock.paper.scissors;

/**
 * A certification mode's constants object (ProviderConstants or ActivityConstants) and its
 * argument name from ArgConstants.
 */
public abstract class CertificationBase {
    public final Object constants;
    public final String arg;

    /**
     * Neither argument is checked. The class doc pairs ProviderConstants with PROVIDER and
     * ActivityConstants with ACTIVITY.
     */
    public CertificationBase(Object constants, String arg) {
        this.constants = constants;
        this.arg = arg;
    }
}
