package rock.paper.scissors;

/**
 * Told the result of one font request.
 */
public interface FontCallback {
    void onResult(TypefaceResult result);
}
