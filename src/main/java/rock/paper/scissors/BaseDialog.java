/*
 * Base for the plug-in's dialogs. onCreate prepares the window and then lets the subclass build
 * its views in initViews. applyWindowStyle gives a white window 320 dp wide, and setNoticeContent
 * builds a message above one button. release runs from onStop.
 */
package rock.paper.scissors;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plug-in's dialogs: onCreate sets up the window, attaches to it and builds the views, in that
 * order; release() runs when the dialog goes away.
 */
public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestFeature must be called before any content is added, so setupWindow has to run
        // before initViews sets the content view. In the other order Android throws.
        setupWindow(window);
        attachWindow(window);
        initViews();
    }

    public void setupWindow(Window window) {
        window.requestFeature(Window.FEATURE_NO_TITLE);
    }

    public void attachWindow(Window window) {
        // Back and taps outside the dialog no longer dismiss it, so only the dialog's own controls
        // can close it.
        setCancelable(false);
    }

    public abstract void initViews();

    public void release() {
    }

    public final void applyWindowStyle(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // 320 dp converted to pixels, for example 960 px at density 3. The height wraps the
        // content.
        int width = (int) (320 * getContext().getResources().getDisplayMetrics().density);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The body of the plug-in's notices: a message above one button. Returns {message, button}. */
    public final TextView[] setNoticeContent(String buttonText, View.OnClickListener onClick) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp on every side, for example 48 px at density 3.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(getContext());
        message.setTextColor(Color.BLACK);
        TextView button = new TextView(getContext());
        button.setText(buttonText);
        button.setGravity(Gravity.CENTER);
        // Top padding only, which separates the button from the message above it.
        button.setPadding(0, padding, 0, 0);
        button.setTextColor(Color.parseColor("#1383EB"));
        button.setOnClickListener(onClick);
        layout.addView(message);
        layout.addView(button);
        // Replaces any earlier content. The returned views let the caller set the message text.
        setContentView(layout);
        return new TextView[] {message, button};
    }

    @Override
    public void onStop() {
        // Dialog calls onStop when it is dismissed, so release runs after the superclass has
        // stopped.
        super.onStop();
        release();
    }
}
