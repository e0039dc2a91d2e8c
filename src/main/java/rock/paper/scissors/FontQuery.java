package rock.paper.scissors;

/**
 * What to ask a font provider: its authority and package, the certificate its package must be
 * signed with, and the provider's query string.
 */
public final class FontQuery {
    public final String authority;
    public final String packageName;
    public final String query;
    /**
     * The provider's package must be signed with these bytes, or the answer has status 1.
     */
    public final byte[] certificate;

    public FontQuery(String authority, String packageName, String query, byte[] certificate) {
        this.authority = authority;
        this.packageName = packageName;
        this.query = query;
        this.certificate = certificate;
    }
}
