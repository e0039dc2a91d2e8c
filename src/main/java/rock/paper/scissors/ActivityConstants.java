package rock.paper.scissors;

/**
 * Marks the open-the-activity mode of certification.
 */
public final class ActivityConstants {
    /**
     * This is the single instance. The private constructor allows no other.
     */
    public static final ActivityConstants INSTANCE = new ActivityConstants();

    private ActivityConstants() {
    }
}
