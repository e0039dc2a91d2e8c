package rock.paper.scissors;

import android.view.View;

/**
 * Receives content inserted into a view; returns what it did not handle, or null.
 */
public interface OnReceiveContentListener {
    /**
     * Returning null means all of it was handled.
     */
    ContentPayload onReceiveContent(View view, ContentPayload payload);
}
