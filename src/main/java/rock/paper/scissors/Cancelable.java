package rock.paper.scissors;

/** Something running that can be stopped. */
public interface Cancelable {
    /**
     * ByteStream's version only sets a flag. The work itself has to check it.
     */
    void cancel();
}
