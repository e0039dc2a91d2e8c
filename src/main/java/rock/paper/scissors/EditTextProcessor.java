package rock.paper.scissors;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

public abstract class EditTextProcessor {
    /**
     * In state 1 (ready) runs an attached field's text through its input filters again, keeping
     * the selection; a missing or detached field, or another state, is left alone.
     */
    public static void process(EditText editText, int state) {
        if (state != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable text = editText.getEditableText();
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        // Replacing the whole text with a copy of itself makes the Editable pass it through its
        // input filters again.
        text.replace(0, text.length(), text.toString());
        // A negative position means no selection was set, so none is restored.
        if (start >= 0 && end >= 0) {
            // Clamped because filtering may shorten the text: a cursor at 10 in text cut to 8 ends
            // up at 8.
            Selection.setSelection(text, Math.min(start, text.length()), Math.min(end, text.length()));
        }
    }
}
