/*
 * Stand-in for the helper app's certification provider (the real app cannot be had here). It
 * answers the query that CertificationChecker mode 1 makes: column 1 the real-name state, column 2
 * the age flag (1 adult, 0 minor) and, when set, is_certificating. Install it in Robolectric under
 * the authority the plug-in names, with the helper app's package in the package manager.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class HelperAppProvider extends ContentProvider {
    public int state = 1;
    public int age = 1;
    /** Null leaves the optional column out. */
    public Integer certificating;
    /** False: the query gets no cursor, as from a helper app that is not running. */
    public boolean answers = true;
    public int queries;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        queries++;
        if (!answers) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(certificating == null
                ? new String[] {"_id", "state", "age"}
                : new String[] {"_id", "state", "age", "is_certificating"});
        cursor.addRow(certificating == null ? new Object[] {1, state, age} : new Object[] {1, state, age, certificating});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
