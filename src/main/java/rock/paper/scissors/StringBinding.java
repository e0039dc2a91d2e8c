package rock.paper.scissors;

/**
 * Binds one argument value into an ArgumentSink.
 */
public abstract class StringBinding {
    /**
     * Writes value into sink in the form the subclass chooses.
     */
    public abstract void bind(ArgumentSink sink, Object value);
}
