package rock.paper.scissors;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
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
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        message = new TextView(getContext());
        message.setTextColor(Color.BLACK);
        button = new TextView(getContext());
        button.setText("确定");
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, padding, 0, 0);
        button.setTextColor(Color.parseColor("#1383EB"));
        button.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.run();
            }
        });
        layout.addView(message);
        layout.addView(button);
        setContentView(layout);
    }

    @Override
    public void show() {
        super.show();
        startAnimation();
    }

    /** Shows the current progress, or the countdown's seconds, and keeps the countdown running. */
    public void startAnimation() {
        if (message == null) {
            return;
        }
        animating = true;
        if (countdown != null) {
            message.setText(countdown.remaining + "s");
            button.setVisibility(View.GONE);
            countdown.start();
        } else {
            message.setText(progress == 0 ? NoticeUtils.playableTimeNotice()
                    : progress == 1 ? NoticeUtils.minorRestrictionNotice() : NoticeUtils.realNameVerifyingNotice());
        }
    }

    @Override
    public void release() {
        animating = false;
    }
}
