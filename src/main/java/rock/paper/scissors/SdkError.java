package rock.paper.scissors;

/** An error of the plug-in's SDK setup. */
public class SdkError extends Exception {
    /**
     * The message says which step failed.
     */
    public SdkError(String message) {
        super(message);
    }
}
