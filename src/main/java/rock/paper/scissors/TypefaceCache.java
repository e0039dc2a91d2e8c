package rock.paper.scissors;

import android.graphics.Typeface;
import android.util.LruCache;

/**
 * Loaded typefaces by key; past maxSize entries the least recently used one is dropped.
 */
public final class TypefaceCache extends LruCache<String, Typeface> {
    public TypefaceCache(int maxSize) {
        // maxSize counts entries, since sizeOf is not overridden.
        super(maxSize);
    }
}
