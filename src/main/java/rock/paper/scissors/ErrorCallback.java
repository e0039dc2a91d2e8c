package rock.paper.scissors;

/** Receives the error a stream ended with. */
public interface ErrorCallback {
    void onError(Throwable error);
}
