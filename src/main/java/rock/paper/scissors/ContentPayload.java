/*
 * Wraps one ContentInfo in a single final field so it can be passed along as one value.
 */
package rock.paper.scissors;

import android.view.ContentInfo;

/**
 * Content handed to an OnReceiveContentListener.
 */
public final class ContentPayload {
    public final ContentInfo content;

    public ContentPayload(ContentInfo content) {
        this.content = content;
    }
}
