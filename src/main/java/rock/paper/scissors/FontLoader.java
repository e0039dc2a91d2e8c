package rock.paper.scissors;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a provider's font entries into a Typeface.
 */
public final class FontLoader {
    public static final FontLoader INSTANCE = new FontLoader();

    /**
     * Picks the entry closest to the style (bit 1 bold = weight 700, bit 2 italic), copies its file
     * into the cache dir and loads it from there; null when the file cannot be read.
     */
    public Typeface loadFromFonts(Context context, FontEntry[] fonts, int style) {
        // Style 3 (bold and italic) asks for weight 700, italic.
        int weight = (style & 1) != 0 ? 700 : 400;
        boolean italic = (style & 2) != 0;
        FontEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontEntry font : fonts) {
            // Weight counts twice as much as italic.
            int score = Math.abs(font.weight - weight) * 2 + (font.italic == italic ? 0 : 1);
            // Strict less-than keeps the first of equal scores. Example, asking 700 upright: 700
            // italic scores 1, 600 upright scores 200.
            if (score < bestScore) {
                best = font;
                bestScore = score;
            }
        }
        File file = null;
        // An empty fonts array leaves best null; the exception that follows is caught below, and
        // null is returned.
        try (ParcelFileDescriptor pfd = ContentResolverHelper.openFileDescriptor(
                context.getContentResolver(), best.uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            // The copy in the cache dir gives createFromFile a real file path.
            file = File.createTempFile("font", ".ttf", context.getCacheDir());
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor());
                 FileOutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            }
            return Typeface.createFromFile(file);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            // The copy is deleted on every path, success included.
            if (file != null) {
                file.delete();
            }
        }
    }
}
