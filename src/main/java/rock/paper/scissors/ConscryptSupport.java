package rock.paper.scissors;

import org.conscrypt.Conscrypt;

public final class ConscryptSupport {
    /**
     * True when the Conscrypt classes are present and its native library loads.
     */
    public static boolean isAvailable() {
        // The class check runs first, so Conscrypt.isAvailable is never called when the classes
        // are absent.
        return ConscryptPlatform.supported && Conscrypt.isAvailable();
    }
}
