/*
 * An InputFilter that drops every typed or pasted character that is not in the list and keeps the
 * rest in order.
 */
package rock.paper.scissors;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.List;

/** Lets only the given characters into a field. */
public final class CharacterInputFilter implements InputFilter {
    public final CertificationDialog dialog;
    public final List<String> characters;

    public CharacterInputFilter(CertificationDialog dialog, List<String> characters) {
        this.dialog = dialog;
        this.characters = characters;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            // Each character is looked up as a one-character string, so list entries longer than
            // one character never match.
            if (characters.contains(String.valueOf(source.charAt(i)))) {
                kept.append(source.charAt(i));
            }
        }
        // Returning null accepts the source unchanged, keeping its spans. For example, "12a3" with
        // only digits allowed becomes "123".
        return kept.length() == end - start ? null : kept;
    }
}
