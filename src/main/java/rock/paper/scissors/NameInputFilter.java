package rock.paper.scissors;

import android.text.InputFilter;
import android.text.Spanned;

/** Lets only CJK characters (U+4E00..U+9FA5) and the middle dots · and • into the name field. */
public final class NameInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= '\u4e00' && c <= '\u9fa5') || c == '·' || c == '•') {
                kept.append(c);
            }
        }
        // Null keeps the input as typed; otherwise only the kept characters go in, e.g. "张a三"
        // becomes "张三".
        return kept.length() == end - start ? null : kept;
    }
}
