/*
 * Dialog offering to sync the real name from the helper app, in fast or plain wording. Its button
 * closes the dialog, reports the click with the button's text, then forwards the callback's mode
 * to the callback's target, which must be a DialogController. Showing the dialog also reports a
 * popup as fast_sync or sync.
 */
package rock.paper.scissors;

import android.content.Context;
import android.view.Window;
import android.widget.TextView;

/** Offers to take the real name over from the helper app; its button ends in onSyncRequested(mode). */
public final class SyncDialog extends BaseDialog {
    public final boolean fast;
    public SyncCallback callback;
    public TextView message;
    public TextView button;

    public SyncDialog(Context context, boolean fast) {
        super(context);
        this.fast = fast;
    }

    @Override
    public void setupWindow(Window window) {
        super.setupWindow(window);
        applyWindowStyle(window);
    }

    @Override
    public void initViews() {
        // callback must be set before the button is pressed, or the click fails after it is
        // reported.
        TextView[] views = setNoticeContent(fast ? "快速同步" : "同步", v -> {
            dismiss();
            PluginState.reporter.reportFastVerificationClick(button.getText().toString());
            ((DialogController) callback.target).onSyncRequested(callback.mode);
        });
        message = views[0];
        button = views[1];
        message.setText(fast ? "一键同步助手的实名信息" : "同步助手的实名信息");
    }

    @Override
    public void show() {
        super.show();
        PluginState.reporter.reportDisplayPopup(fast ? "fast_sync" : "sync");
    }
}
