package rock.paper.scissors;

/**
 * The identifier provider used when the device offers no advertising-id service: the id is empty.
 */
public final class DefaultProvider {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    public String oaid() {
        // Empty rather than null, so the id is never null.
        return "";
    }
}
