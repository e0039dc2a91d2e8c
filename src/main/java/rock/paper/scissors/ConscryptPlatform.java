/*
 * Checks once, when the class initializes, whether this class's loader can find Conscrypt, and
 * keeps the answer in a constant.
 */
package rock.paper.scissors;

/**
 * Whether the Conscrypt classes are on the classpath.
 */
public final class ConscryptPlatform {
    public static final boolean supported = hasConscrypt();

    private static boolean hasConscrypt() {
        try {
            // Passing false looks the class up without running its static initializer, so only
            // presence is tested.
            Class.forName("org.conscrypt.Conscrypt", false, ConscryptPlatform.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
