package rock.paper.scissors;

/** The local identity check refused the input; code 1 is the name. */
public final class InvalidStateException extends Exception {
    public final int code;

    /**
     * The message carries the code, e.g. "invalid input 1" for the name.
     */
    public InvalidStateException(int code) {
        super("invalid input " + code);
        this.code = code;
    }
}
