package rock.paper.scissors;

public abstract class SharedFlows {
    /** The initial value of a shared stream that has none. */
    public static final Marker NO_VALUE = new Marker("NO_VALUE");

    /**
     * Takes the replay count, extra buffer and overflow rule of the shared stream.
     */
    public static SharedStream create(int replay, int extraCapacity, BufferOverflow overflow) {
        return new SharedStream(replay, extraCapacity, overflow);
    }
}
