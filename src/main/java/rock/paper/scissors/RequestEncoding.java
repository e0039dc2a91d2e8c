package rock.paper.scissors;

/** The charset a request's params are encoded in. */
public final class RequestEncoding {
    public final String charset;

    /**
     * Names the charset by its name, e.g. "UTF-8".
     */
    public RequestEncoding(String charset) {
        this.charset = charset;
    }
}
