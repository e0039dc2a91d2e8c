package rock.paper.scissors;

import android.net.Uri;

/**
 * One font in a provider's answer: the file's uri, weight, italic, and the provider's result code
 * for it (0 = available).
 */
public final class FontEntry {
    public final Uri uri;
    /**
     * FontLoader compares this with 400 for regular and 700 for bold.
     */
    public final int weight;
    public final boolean italic;
    public final int status;

    public FontEntry(Uri uri, int weight, boolean italic, int status) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
        this.status = status;
    }
}
