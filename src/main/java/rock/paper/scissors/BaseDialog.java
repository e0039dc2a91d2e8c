package rock.paper.scissors;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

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
        setupWindow(window);
        attachWindow(window);
        initViews();
    }

    public void setupWindow(Window window) {
        window.requestFeature(Window.FEATURE_NO_TITLE);
    }

    public void attachWindow(Window window) {
        setCancelable(false);
    }

    public abstract void initViews();

    public void release() {
    }

    public final void applyWindowStyle(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        int width = (int) (320 * getContext().getResources().getDisplayMetrics().density);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStop() {
        super.onStop();
        release();
    }
}
