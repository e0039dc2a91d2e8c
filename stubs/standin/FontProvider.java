// Stand-in for a font provider app (a ContentProvider that serves downloadable fonts): answers
// the query that AppUtils.fetchFontFamily makes and serves one font file, a copy of the machine's
// DejaVuSansMono-Oblique.ttf kept in src/test/resources/standin.
// The query string picks the answer: "none" gives no cursor; "codes:0,2" one row per result
// code (no row for "codes:"); any other string one row of the font with result code 0.
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FontProvider extends ContentProvider {
    public static final String FONT = "/standin/DejaVuSansMono-Oblique.ttf";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String query = selectionArgs[0];
        if (query.equals("none")) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {"file_id", "font_weight", "font_italic", "result_code"});
        if (!query.startsWith("codes:")) {
            cursor.addRow(new Object[] {1, 400, 1, 0});
        } else if (query.length() > 6) {
            for (String code : query.substring(6).split(",")) {
                cursor.addRow(new Object[] {1, 400, 1, Integer.parseInt(code)});
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getCacheDir(), "standin-font.ttf");
        try (InputStream in = FontProvider.class.getResourceAsStream(FONT)) {
            if (in == null) {
                throw new FileNotFoundException(FONT);
            }
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
