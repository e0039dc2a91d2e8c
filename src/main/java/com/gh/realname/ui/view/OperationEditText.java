/*
 * An EditText that shows delDrawable in its end slot only while it holds text. It watches its own
 * text to keep the icon in step, and a finger lifted over the icon empties the field.
 */
package com.gh.realname.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** An input field with a clear button at its end while it holds text; a tap on the button empties it. */
public class OperationEditText extends EditText implements TextWatcher {
    /**
     * While this is null, the clear button is never shown and taps are never caught.
     */
    private Drawable delDrawable;

    public OperationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field listens to its own text, so afterTextChanged updates the icon on every change.
        addTextChangedListener(this);
    }

    public void setDelDrawable(Drawable drawable) {
        delDrawable = drawable;
        if (drawable != null) {
            // The icon is sized as a square the size of the text, for example 42×42 px for 42 px
            // text. Compound drawables are drawn using their bounds.
            int size = (int) getTextSize();
            drawable.setBounds(0, 0, size, size);
        }
        updateDelDrawable();
    }

    private void updateDelDrawable() {
        // This replaces all four relative drawables, so any start, top or bottom drawable set
        // elsewhere is cleared.
        setCompoundDrawablesRelative(null, null, length() > 0 ? delDrawable : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone runs from the icon's start to the right edge. For example, with width 600,
        // paddingEnd 20 and a 42 px icon, any x from 538 counts. Consuming the event skips the
        // normal handling of the lift.
        if (event.getAction() == MotionEvent.ACTION_UP && delDrawable != null && length() > 0
                && event.getX() >= getWidth() - getPaddingEnd() - delDrawable.getBounds().width()) {
            // This fires afterTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateDelDrawable();
    }
}
