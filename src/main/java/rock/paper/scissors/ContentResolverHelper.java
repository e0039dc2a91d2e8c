/*
 * Static pass-through that opens a file descriptor for a content URI and lets the caller cancel
 * the open through the signal; a missing file surfaces as FileNotFoundException.
 */
package rock.paper.scissors;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

public abstract class ContentResolverHelper {
    public static ParcelFileDescriptor openFileDescriptor(ContentResolver contentResolver, Uri uri, String mode, CancellationSignal cancellationSignal) throws FileNotFoundException {
        return contentResolver.openFileDescriptor(uri, mode, cancellationSignal);
    }
}
