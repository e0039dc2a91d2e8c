/*
 * Passes focus changes on to the SearchView's query-text focus listener, giving it the SearchView
 * rather than the view that changed; it does nothing when no listener is set.
 */
package rock.paper.scissors;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchFocusListener implements View.OnFocusChangeListener {
	public final SearchView searchView;

	public SearchFocusListener(final SearchView searchView) {
		super();
		this.searchView = searchView;
	}

	@Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
		final SearchView searchView = this.searchView;
		final View.OnFocusChangeListener listener = searchView.mOnQueryTextFocusChangeListener;
		if (listener != null) {
			listener.onFocusChange(searchView, hasFocus);
		}
	}
}
