package rock.paper.scissors;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

/**
 * A {@link OnReceiveContentListener} that handles (rich) text content for any {@link TextView}.
 */
public final class TextReceiveContentListener implements OnReceiveContentListener {
    /**
     * Receives the given content.
     *
     * <p> For text content, the first item replaces the current selection and further items are
     * appended, separated by a newline.
     *
     * @param view The view where the content insertion was requested.
     * @param payload The content to insert and related metadata.
     *
     * @return The passed-in content if it was not handled, or {@code null} if it was handled.
     */
    @Override
    public ContentPayload onReceiveContent(View view, ContentPayload payload) {
        String logTag = "ReceiveContent";
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Objects.toString(payload);
        }

        ContentInfo contentSource = payload.content;
        // Content from the input method is handed back unhandled.
        if (contentSource.getSource() == ContentInfo.SOURCE_INPUT_METHOD) {
            return payload;
        } else {
            ClipData clip = contentSource.getClip();
            int flags = contentSource.getFlags();

            // The view must be a TextView with Editable text, or the casts throw
            // ClassCastException.
            TextView tv = (TextView) view;
            Editable editable = (Editable) tv.getText();
            final Context context = tv.getContext();
            boolean didFirst = false;

            for(int i = 0; i < clip.getItemCount(); ++i) {
                ClipData.Item item = clip.getItemAt(i);
                CharSequence text;
                // With the plain-text flag, spans are stripped through toString.
                // Otherwise styled text is kept.
                if ((flags & ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT) != 0) {
                    text = item.coerceToText(context);
                    if (text instanceof Spanned) {
                        text = text.toString();
                    }
                } else {
                    text = item.coerceToStyledText(context);
                }
                // Items that coerce to null are skipped and don't count as the first item.
                if (text != null) {
                    if (!didFirst) {
                        int selectionStart = Selection.getSelectionStart(editable);
                        int selectionEnd = Selection.getSelectionEnd(editable);
                        // The selection can be reversed or -1 when absent. Start 7, end 3 replaces
                        // 3..7, and -1, -1 inserts at 0.
                        int selStart = Math.max(0, Math.min(selectionStart, selectionEnd));
                        int selEnd = Math.max(0, Math.max(selectionStart, selectionEnd));
                        // The cursor is placed at the range end before the replace, so later
                        // items, inserted at the selection end, follow this text.
                        Selection.setSelection(editable, selEnd);
                        editable.replace(selStart, selEnd, text);
                        didFirst = true;
                    } else {
                        // Each later item gets a newline at the cursor, then its text at the moved
                        // selection end.
                        int insertionPoint = Selection.getSelectionEnd(editable);
                        editable.insert(insertionPoint, "\n");
                        editable.insert(Selection.getSelectionEnd(editable), text);
                    }
                }
            }

            // Reported as handled even if every item coerced to null.
            return null;
        }
    }
}
