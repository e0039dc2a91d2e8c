/*
 * Checks the font loader, the paste handler for text fields, the toolbar's expanded action view, a
 * one-shot focus listener and the typeface request under Robolectric. provider() installs a signed
 * package that serves fonts and builds a FontQuery for it, and load() keeps only the status code
 * of a load. The view tests build plain views or activities and check the visible outcome, such as
 * the text after a paste, the toolbar's children or the applied typeface.
 */
package rock.paper.scissors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.FontProvider;

@RunWith(RobolectricTestRunner.class)
public class FontsAndViewsTest {
    /**
     * The signature bytes installed with the provider package; a query that carries other bytes
     * fails the signature check.
     */
    private static final byte[] CERT = {1, 2, 3};
    private final Application app = RuntimeEnvironment.getApplication();

    /** The stand-in provider as package and authority "standin.fonts", signed with CERT. */
    private FontQuery provider(String query, byte[] cert) {
        String name = "standin.fonts";
        ProviderInfo info = new ProviderInfo();
        // Package name and authority are one string, which also serves as both names passed to
        // FontQuery.
        info.authority = info.packageName = name;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = name;
        pkg.providers = new ProviderInfo[] {info};
        pkg.signatures = new Signature[] {new Signature(CERT)};
        shadowOf(app.getPackageManager()).installPackage(pkg);
        // The provider is created with this info, so queries to its authority reach it.
        Robolectric.buildContentProvider(FontProvider.class).create(info);
        return new FontQuery(name, name, query, cert);
    }

    private int load(String key, FontQuery query) { // distinct keys: the cache outlives a test
        return TypefaceLoader.loadFont(key, app, query, 0).result;
    }

    @Test
    public void loadsFontFromProviderThenFromCache() {
        TypefaceResult first = TypefaceLoader.loadFont("mono", app, provider("DejaVu Sans Mono", CERT), 0);
        assertEquals(0, first.result);
        assertNotNull(first.typeface);
        // This query would fail at the provider, so a hit can only come from the cache.
        assertSame(first.typeface, TypefaceLoader.loadFont("mono", app, provider("none", CERT), 0).typeface);
    }

    @Test
    public void statusCodesFromProviderAnswers() {
        // Status codes, as asserted: -1 when no package has the authority, -2 on a certificate
        // mismatch, -3 when no font is returned, and 1 for an empty code list; codes 0,2,3 give 2,
        // while 0,-5,2 gives -3 rather than -5.
        assertEquals(-1, load("s1", new FontQuery("nobody", "nobody", "x", CERT)));
        assertEquals(-2, load("s2", provider("x", new byte[] {9})));
        assertEquals(-3, load("s3", provider("none", CERT)));
        assertEquals(1, load("s4", provider("codes:", CERT)));
        assertEquals(2, load("s5", provider("codes:0,2,3", CERT)));
        assertEquals(-3, load("s6", provider("codes:0,-5,2", CERT)));
        // A failure is not cached: the same key loads once the provider has the font.
        assertEquals(0, load("s6", provider("mono", CERT)));
        // With a null query the last argument decides the outcome: 1 returns -3, while 0 throws
        // NullPointerException.
        assertEquals(-3, ((TypefaceResult) new FetchTask("s7", app, null, 0, 1).call()).result);
        assertThrows(NullPointerException.class, () -> new FetchTask("s7", app, null, 0, 0).call());
    }

    @Test
    public void waitingReceiversGetOneResult() {
        List<Object> got = new ArrayList<>();
        // Two receivers wait under key "wait"; the first receive hands both of them the same
        // result, and the second receive delivers nothing.
        ArrayList<Receiver> waiting = new ArrayList<>(List.of(got::add, got::add));
        TypefaceLoader.pendingCallbacks.put("wait", waiting);
        TypefaceResult result = new TypefaceResult(5);
        new KeyedCallbacks(1, "wait").receive(result);
        new KeyedCallbacks(1, "wait").receive(new TypefaceResult(6));
        assertEquals(List.of(result, result), got);
        // Type 0 tells its font callback, a missing result as -3.
        new KeyedCallbacks(0, (FontCallback) r -> got.add(r.result)).receive(null);
        assertEquals(-3, got.get(2));
    }

    private EditText paste(int source, int flags, CharSequence... items) {
        EditText edit = new EditText(app);
        edit.setText("xyz");
        // Selects the single character y, so a paste replaces it.
        Selection.setSelection(edit.getText(), 1, 2);
        ClipData clip = new ClipData("t", new String[] {"text/plain"}, new ClipData.Item(items[0]));
        for (int i = 1; i < items.length; i++) clip.addItem(new ClipData.Item(items[i]));
        ContentPayload payload = new ContentPayload(new ContentInfo.Builder(clip, source).setFlags(flags).build());
        // Source 2 is handed back unconsumed and leaves the text alone; the other sources are
        // consumed and return null.
        assertEquals(source == 2 ? payload : null, new TextReceiveContentListener().onReceiveContent(edit, payload));
        return edit;
    }

    @Test
    public void pasteReplacesSelectionAndAddsLines() {
        // Items a and b are joined by a newline and replace the selected y.
        assertEquals("xa\nbz", paste(1, 0, "a", "b").getText().toString());
    }

    @Test
    public void pasteBranches() {
        assertEquals("xyz", paste(2, 0, "a").getText().toString());
        SpannableString bold = new SpannableString("B");
        bold.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);
        // Flags 0 keeps the bold span from the clip, while flag 1 inserts the plain text and drops
        // the span.
        assertEquals(1, paste(1, 0, bold).getText().getSpans(0, 3, StyleSpan.class).length);
        Spanned plain = paste(1, 1, bold).getText();
        assertEquals("xBz", plain.toString());
        assertEquals(0, plain.getSpans(0, 3, StyleSpan.class).length);
    }

    @Test
    public void expandHidesToolbarChildrenAndCollapseRestoresThem() {
        Toolbar toolbar = new Toolbar(app);
        View a = new View(app), b = new View(app), c = new View(app), action = new View(app);
        toolbar.addView(a);
        toolbar.addView(b);
        toolbar.addView(c);
        MenuBuilder menu = new MenuBuilder();
        ExpandedActionViewPresenter presenter = new ExpandedActionViewPresenter(toolbar);
        menu.presenters.add(presenter);
        presenter.initForMenu(app, menu);
        MenuItemImpl item = new MenuItemImpl(menu, action);
        presenter.expandItemActionView(item);
        // Expanding leaves only the collapse button and the action view; collapsing puts a, b and
        // c back in their original order.
        assertEquals(List.of(toolbar.mCollapseButtonView, action), children(toolbar));
        presenter.collapseItemActionView(item);
        assertEquals(List.of(a, b, c), children(toolbar));
    }

    private static List<View> children(Toolbar toolbar) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < toolbar.getChildCount(); i++) views.add(toolbar.getChildAt(i));
        return views;
    }

    @Test
    public void focusListenerGetsWindowFocusUntilDetached() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        View view = controller.get().getWindow().getDecorView();
        List<Boolean> seen = new ArrayList<>();
        ArrayList<ViewTreeObserver.OnWindowFocusChangeListener> listeners = new ArrayList<>(List.of(seen::add));
        OneShotFocusListener listener = new OneShotFocusListener(view, listeners);
        view.getViewTreeObserver().addOnWindowFocusChangeListener(listener);
        controller.windowFocusChanged(false);
        controller.windowFocusChanged(true);
        // Both focus changes reach the list given to the listener.
        assertEquals(List.of(false, true), seen);
        listener.detach();
        // After detach, even a listener added later to the same list receives nothing.
        listeners.add(seen::add);
        controller.windowFocusChanged(false);
        assertEquals(2, seen.size());
    }

    @Test
    public void applyTypefaceToDetachedAndAttachedViews() {
        TextAppearanceHelper helper = new TextAppearanceHelper();
        helper.asyncFontPending = true;
        TextView detached = new TextView(app);
        // A view with no window gets the typeface at once.
        new TypefaceRequest(helper, -1, 0, new WeakReference<>(detached)).applyTypeface(Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, detached.getTypeface());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView attached = new TextView(activity);
        activity.setContentView(attached);
        // For an attached view the typeface arrives through a posted message, so it stays
        // unchanged until the main looper runs.
        new TypefaceRequest(helper, -1, 0, new WeakReference<>(attached)).postResult(Typeface.SERIF);
        assertNotSame(Typeface.SERIF, attached.getTypeface());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Typeface.SERIF, attached.getTypeface());
    }
}
