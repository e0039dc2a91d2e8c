package rock.paper.scissors;

import java.util.Arrays;
import java.util.Objects;

/**
 * Small map that keeps pair i's key at table[2 * i] and its value at table[2 * i + 1].
 */
public final class ArrayMapImpl {
    /**
     * Eight slots hold four pairs before the first growth.
     */
    public Object[] table = new Object[8];
    public int size;

    /** Replaces the value of an existing key, or appends a new pair. */
    public void put(Object key, Object value) {
        int index = indexOf(key);
        // Replacing a value keeps the pair at its position.
        if (index >= 0) {
            table[(index << 1) + 1] = value;
            return;
        }
        // The table doubles when full, e.g. the fifth pair grows 8 slots to 16.
        if ((size << 1) == table.length) {
            table = Arrays.copyOf(table, table.length << 1);
        }
        table[size << 1] = key;
        table[(size << 1) + 1] = value;
        size++;
    }

    public void clear() {
        // The grown table is kept, and only its slots are nulled.
        Arrays.fill(table, null);
        size = 0;
    }

    public void removeAt(int index) {
        // index must be in [0, size). Later pairs shift down one place, e.g. size 3 and index 0
        // moves 4 slots from 2 to 0.
        System.arraycopy(table, (index + 1) << 1, table, index << 1, (size - index - 1) << 1);
        size--;
        table[size << 1] = null;
        table[(size << 1) + 1] = null;
    }

    /** Pair index of the key, or -1. */
    public int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            // Linear scan. A null key is matched through Objects.equals.
            if (Objects.equals(table[i << 1], key)) {
                return i;
            }
        }
        return -1;
    }

    /** Pair index of the last pair holding the value, or -1. */
    public int lastIndexOf(Object value) {
        for (int i = size - 1; i >= 0; i--) {
            if (Objects.equals(table[(i << 1) + 1], value)) {
                return i;
            }
        }
        return -1;
    }
}
