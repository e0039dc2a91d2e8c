/*
 * Table from ValueKind ordinal to branch number, built once when the class loads.
 */
package rock.paper.scissors;

// Maps each value's ordinal to its branch index.
public abstract class ValuesOrdinalMap {
    public static final int[] ordinalMap;

    static {
        // Sized by the number of values; any ordinal not assigned below stays 0.
        int[] mapping = new int[ValueKind.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[5] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Ordinals 6 and 7 are paired out of sequence: ordinal 7 maps to 7 and ordinal 6 to 8,
            // while 0 to 5 map to 1 to 6.
            mapping[7] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[6] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        ordinalMap = mapping;
    }
}
