/*
 * Keeps elements in an object array that doubles when full. Removing an element shifts the later
 * ones left, and both clear and removeAt null the freed slots so the list holds no stale
 * references.
 */
package rock.paper.scissors;

import java.util.Arrays;
import java.util.Objects;

/**
 * Small array-backed list; table holds the elements, size how many are in use.
 */
public final class ListImpl {
    public Object[] table = new Object[8];
    public int size;

    public void add(Object element) {
        if (size == table.length) {
            // The array starts at length 8, so it grows 8 to 16, 16 to 32 and so on, and the shift
            // never starts from zero.
            table = Arrays.copyOf(table, size << 1);
        }
        table[size++] = element;
    }

    public void clear() {
        Arrays.fill(table, null);
        size = 0;
    }

    /**
     * There is no bounds check, so index must lie in 0..size-1.
     */
    public void removeAt(int index) {
        System.arraycopy(table, index + 1, table, index, size - index - 1);
        table[--size] = null;
    }

    public int indexOf(Object element) {
        for (int i = 0; i < size; i++) {
            // Objects.equals lets a null element match a null argument.
            if (Objects.equals(table[i], element)) {
                return i;
            }
        }
        return -1;
    }
}
