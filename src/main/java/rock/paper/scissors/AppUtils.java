package rock.paper.scissors;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public abstract class AppUtils {
    /** The word list that the local identity check loads once. */
    public static String[] sensitiveWords;

    public static byte[] readAsset(AssetManager assets, String name) throws IOException {
        // try-with-resources closes the asset stream even when reading throws.
        try (InputStream in = assets.open(name)) {
            return in.readAllBytes();
        }
    }

    /**
     * The bundled assets are hidden from readers; no decoder ships with the plug-in, so the bytes
     * come back as they are.
     */
    public static byte[] decode(byte[] data) {
        return data;
    }

    /** -1 when the package is not installed. */
    public static long getVersionCode(Context context, String packageName) {
        try {
            // The long version code holds the major version in its upper 32 bits.
            return context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Asks the font provider that the query names for its fonts. Throws when no provider for the
     * authority is installed by the query's package; status 1 when that package is not signed with
     * the query's certificate, 2 when the provider gives no answer, else 0 with one entry per row.
     */
    public static FontFetchResult fetchFontFamily(Context context, FontQuery query)
            throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        ProviderInfo provider = pm.resolveContentProvider(query.authority, 0);
        // A provider owned by another package fails the same way as a missing one.
        if (provider == null || !provider.packageName.equals(query.packageName)) {
            throw new PackageManager.NameNotFoundException(query.authority);
        }
        boolean signed = false;
        // Any one matching certificate is enough. Null signatures leave signed false, which gives
        // status 1.
        Signature[] signatures = pm.getPackageInfo(query.packageName, PackageManager.GET_SIGNATURES).signatures;
        for (int i = 0; signatures != null && i < signatures.length; i++) {
            signed |= Arrays.equals(signatures[i].toByteArray(), query.certificate);
        }
        if (!signed) {
            return new FontFetchResult(1, null);
        }
        Uri uri = new Uri.Builder().scheme("content").authority(query.authority).build();
        Uri fileUri = uri.buildUpon().appendPath("file").build();
        String[] columns = {"file_id", "font_weight", "font_italic", "result_code"};
        // A null cursor is allowed as a try-with-resources resource and is simply not closed.
        try (Cursor cursor = context.getContentResolver().query(
                uri, columns, "query = ?", new String[] {query.query}, null)) {
            if (cursor == null) {
                return new FontFetchResult(2, null);
            }
            // Row i lands in entries[i]. A provider answering with no rows gives status 0 and an
            // empty array, not status 2.
            FontEntry[] entries = new FontEntry[cursor.getCount()];
            while (cursor.moveToNext()) {
                // font_italic counts as italic only when it is exactly 1.
                entries[cursor.getPosition()] = new FontEntry(
                        ContentUris.withAppendedId(fileUri, cursor.getLong(cursor.getColumnIndexOrThrow("file_id"))),
                        cursor.getInt(cursor.getColumnIndexOrThrow("font_weight")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("font_italic")) == 1,
                        cursor.getInt(cursor.getColumnIndexOrThrow("result_code")));
            }
            return new FontFetchResult(0, entries);
        }
    }

    /** What a closed channel answers to an offer or a peek. */
    public static final Token EMPTY = new Token("EMPTY");

    /** The object's identity hash in hex. */
    public static String hexHash(Object value) {
        // Uses the identity hash, not an overridden hashCode. Distinct objects can share a value.
        return Integer.toHexString(System.identityHashCode(value));
    }
}
