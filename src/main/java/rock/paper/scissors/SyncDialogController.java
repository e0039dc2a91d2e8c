package rock.paper.scissors;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** The dialogs the player sees in an activity. */
public final class SyncDialogController extends DialogController {
    public SyncDialogController(Context context) {
        super(context);
    }

    /** Any error of the check or the submit asks for a manual entry under the fallback title. */
    @Override
    public void onError(SyncRequest request, Throwable error) {
        // The request goes on to the message dialog; the error itself is not shown.
        showMessageDialog(request, "无法获取");
    }

    /** Opens the helper app, which takes the sync over. */
    @Override
    public void onSyncRequested(SyncMode mode) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ghzhushou://invoke_only"));
            // NEW_TASK lets a context that is not an activity start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only the helper app may take the link. If it is missing, startActivity throws and
            // the catch below swallows it.
            intent.setPackage("com.gh.gamecenter");
            context.startActivity(intent);
        } catch (Throwable ignore) {
            // Like the check itself, a helper app that cannot be opened leaves the game as it is.
        }
    }
}
