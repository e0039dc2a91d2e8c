package rock.paper.scissors;

import java.util.Locale;

/**
 * A list of locales in order of preference.
 */
public interface LocaleListProvider {
    /**
     * Index from 0 to size() - 1, most preferred first.
     */
    Locale get(int index);

    boolean isEmpty();

    String getLanguageTags();

    Object unwrap();

    int size();
}
