package rock.paper.scissors;

/**
 * A sequence of type keys that TypePoolNode stores as one path, a key per index.
 */
public final class TypePool {
    public final int[] keys;

    public TypePool(int[] keys) {
        this.keys = keys;
    }

    public int typeKey(int index) {
        // Throws ArrayIndexOutOfBoundsException for an index outside keys.
        return keys[index];
    }
}
