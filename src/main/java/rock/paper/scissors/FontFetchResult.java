package rock.paper.scissors;

/**
 * A font provider's answer: status 0 with its entries, 1 when the provider's package is not signed
 * with the query's certificate, 2 when the provider gave no answer.
 */
public final class FontFetchResult {
    public final int statusCode;
    /**
     * Entries only carry meaning when statusCode is 0.
     */
    public final FontEntry[] entries;

    public FontFetchResult(int statusCode, FontEntry[] entries) {
        this.statusCode = statusCode;
        this.entries = entries;
    }
}
