package rock.paper.scissors;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A notice by progress (0 playable time, 1 minor restriction, 2 real name being verified) with a
 * button that closes it and runs the callback; with a countdown it shows the seconds left instead.
 */
public final class LoadingDialog extends BaseDialog {
    public CancelHandler callback;
    public int progress;
    public boolean animating;
    public CountdownTimer countdown;
    public TextView message;
    public TextView button;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void setupWindow(Window window) {
        super.setupWindow(window);
        applyWindowStyle(window);
    }

    @Override
    public void initViews() {
        // Dismisses before the callback runs; with no callback, the button only closes the notice.
        TextView[] views = setNoticeContent("确定", v -> {
            dismiss();
            if (callback != null) {
                callback.run();
            }
        });
        message = views[0];
        button = views[1];
    }

    @Override
    public void show() {
        super.show();
        startAnimation();
    }

    /** Shows the current progress, or the countdown's seconds, and keeps the countdown running. */
    public void startAnimation() {
        // The views exist only once initViews has run; before that there is nothing to update.
        if (message == null) {
            return;
        }
        animating = true;
        if (countdown != null) {
            message.setText(countdown.remaining + "s");
            // While counting down, the button is hidden, so the notice cannot be closed early.
            button.setVisibility(View.GONE);
            countdown.start();
        } else {
            // Any progress other than 0 or 1 shows the verifying notice.
            message.setText(progress == 0 ? NoticeUtils.playableTimeNotice()
                    : progress == 1 ? NoticeUtils.minorRestrictionNotice() : NoticeUtils.realNameVerifyingNotice());
        }
    }

    /**
     * Only stops the animating flag; the countdown is left as it is.
     */
    @Override
    public void release() {
        animating = false;
    }
}
