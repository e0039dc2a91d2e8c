/*
 * Keeps the certification dialog's submit button in step with its two inputs after each edit; the
 * before-change and on-change hooks do nothing.
 */
package rock.paper.scissors;

import android.text.Editable;
import android.text.TextWatcher;

/** Field 0 is the name, 1 the ID; submit is enabled while both hold text. */
public final class InputTextWatcher implements TextWatcher {
    public final CertificationDialog dialog;
    public final int field;

    public InputTextWatcher(CertificationDialog dialog, int field) {
        this.dialog = dialog;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both lengths are read whichever input this watcher is attached to, so emptying either
        // input turns submit off again.
        dialog.mSubmitText.setEnabled(dialog.mNameInput.length() > 0 && dialog.mIDInput.length() > 0);
    }
}
