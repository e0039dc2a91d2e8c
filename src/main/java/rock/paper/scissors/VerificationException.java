package rock.paper.scissors;

/** A certification request the server refused, with its error code and message. */
public final class VerificationException extends Exception {
    public final String code;
    public final String message;

    public VerificationException(String code, String message) {
        // The message also becomes getMessage(); code is the server's code as a string.
        super(message);
        this.code = code;
        this.message = message;
    }
}
