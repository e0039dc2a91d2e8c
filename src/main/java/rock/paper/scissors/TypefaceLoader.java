/*
 * Loads a Typeface for a key, answering from a shared cache first. Otherwise it fetches the font
 * family and turns its status into a result code, with 0 meaning success. The class also holds a
 * single-worker executor and the lock-guarded pendingCallbacks map that KeyedCallbacks drains, and
 * loadFont itself uses neither.
 */
package rock.paper.scissors;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {
    public static final TypefaceCache typefaceCache = new TypefaceCache(16);
    public static final ThreadPoolExecutor executor;
    static {
        final ThreadPoolExecutor executor1;
        // With zero core threads, at most one worker and an unbounded queue, submitted tasks run
        // one at a time in submission order. The worker ends after 10000 ms idle.
        executor1 = new ThreadPoolExecutor(
            0,
            1,
            10000,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingDeque<Runnable>(),
            new TypefaceThreadFactory());
        executor1.allowCoreThreadTimeOut(true);
        executor = executor1;
    }
    public static final Object lock = new Object();
    public static final CallbackMap pendingCallbacks = new CallbackMap();
    public static TypefaceResult loadFont(
        String key,
        Context context,
        FontQuery query,
        int style
    ) {
        Typeface typeface = typefaceCache.get(key);
        if (typeface != null) {
            return new TypefaceResult(typeface);
        }

        FontFetchResult fontFamilyResult;//字体家族
        try {
            fontFamilyResult = AppUtils.fetchFontFamily(context, query);
        } catch (PackageManager.NameNotFoundException e) {
            return new TypefaceResult(-1);
        }
        int resultCode;
        switch (fontFamilyResult.statusCode) {
            case 0://成功
                final FontEntry[] fonts = fontFamilyResult.entries;
                // A successful fetch with no entries gives 1. With entry statuses {0, 5} the loop
                // stops at 5, while {0, -2, 5} gives -3.
                if (fonts == null || fonts.length == 0) {
                    resultCode = 1;
                } else {
                    resultCode = 0;
                    // 取第一个非零状态，负数统一为 -3
                    for (FontEntry font : fonts) {
                        int code = font.status;
                        if (code != 0) {
                            if (code < 0) resultCode = -3;
                            else resultCode = code;
                            break;
                        }
                    }
                }
                break;
            case 1:
                resultCode = -2;
                break;
            default:
                resultCode = -3;
                break;
        }
        // Any nonzero code returns before loading, so a failed lookup is never cached. A null
        // Typeface from loadFromFonts also yields -3.
        if (resultCode != 0) {
            return new TypefaceResult(resultCode);
        }
        final Typeface loadedTypeface = FontLoader.INSTANCE.loadFromFonts(context, fontFamilyResult.entries, style);
        if (loadedTypeface != null) {
            typefaceCache.put(key, loadedTypeface);
            return new TypefaceResult(loadedTypeface);
        }
        return new TypefaceResult(-3);
    }
}
