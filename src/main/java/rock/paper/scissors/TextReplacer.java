/*
 * Thin wrappers over String replacement and prefix matching that can ignore case.
 */
package rock.paper.scissors;

/**
 * String helpers for path templates.
 */
public abstract class TextReplacer {
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // regionMatches returns false instead of throwing when prefix is longer than text.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
