/*
 * Exposes an Android LocaleList through the LocaleListProvider interface, forwarding lookup, size,
 * emptiness, language tags, hash and string calls to it.
 */
package rock.paper.scissors;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListProvider {
	public final LocaleList localeList;

	public LocaleListWrapper(final Object localeList) {
		super();
		// The argument is cast here, so anything that is not a LocaleList fails at construction.
		this.localeList = (LocaleList) localeList;
	}

	@Override
	public final boolean equals(final Object other) {
		// Compares the other provider's unwrapped list with this one through NoticeUtils.
		return NoticeUtils.localeListEquals(((LocaleListProvider) other).unwrap(), this.localeList);
	}

	@Override
	public final Locale get(final int index) {
		return this.localeList.get(index);
	}

	@Override
	public final int hashCode() {
		return this.localeList.hashCode();
	}

	@Override
	public final boolean isEmpty() {
		return this.localeList.isEmpty();
	}

	@Override
	public final String getLanguageTags() {
		return this.localeList.toLanguageTags();
	}

    @Override
    public final Object unwrap() {
		return this.localeList;
	}

	@Override
	public final int size() {
		return this.localeList.size();
	}

	@Override
	public final String toString() {
		return this.localeList.toString();
	}
}
