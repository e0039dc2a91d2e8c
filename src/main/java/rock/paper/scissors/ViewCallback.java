/*
 * Callbacks for cancellation, readiness with the built View, and a retry request.
 */
package rock.paper.scissors;

import android.view.View;

public interface ViewCallback {

    void onCancel();

    void onViewReady(View view);

    void onRetry();

}
