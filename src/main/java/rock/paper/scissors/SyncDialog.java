package rock.paper.scissors;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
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
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        message = new TextView(getContext());
        message.setTextColor(Color.BLACK);
        message.setText(fast ? "一键同步助手的实名信息" : "同步助手的实名信息");
        button = new TextView(getContext());
        button.setText(fast ? "快速同步" : "同步");
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, padding, 0, 0);
        button.setTextColor(Color.parseColor("#1383EB"));
        button.setOnClickListener(v -> {
            dismiss();
            PluginState.reporter.reportFastVerificationClick(button.getText().toString());
            ((DialogController) callback.target).onSyncRequested(callback.owner);
        });
        layout.addView(message);
        layout.addView(button);
        setContentView(layout);
    }

    @Override
    public void show() {
        super.show();
        PluginState.reporter.reportDisplayPopup(fast ? "fast_sync" : "sync");
    }
}
