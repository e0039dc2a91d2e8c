package rock.paper.scissors;

/**
 * Holds constants only. Abstract, so it is not instantiated directly.
 */
public abstract class ChannelDefaults {
    /** Buffer size of a channel or shared stream that asks for the default. */
    public static final int defaultCapacity = 64;
}
