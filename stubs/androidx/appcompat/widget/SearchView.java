// Stand-in for androidx.appcompat.widget.SearchView: the served appcompat AAR keeps this member
// package-private and needs generated R classes, so this small View has only the public member
// that the plug-in uses.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class SearchView extends View {
    public View.OnFocusChangeListener mOnQueryTextFocusChangeListener;

    public SearchView(Context context) {
        super(context);
    }
}
