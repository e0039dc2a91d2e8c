/*
 * Adapts one of two backing stores to the CollectionBase operations, chosen by kind: 0 means an
 * ArrayMapImpl whose table holds keys and values in alternating slots, and any other value means a
 * ListImpl. Each method switches on kind and casts target, so a target that does not match its
 * kind fails with ClassCastException. The map-only methods asMap and set throw
 * UnsupportedOperationException for lists. deleteStatement maps kind separately onto three SQL
 * delete statements.
 */
package rock.paper.scissors;

public final class DualCollectionWrapper extends CollectionBase {
    /**
     * Selects the backing type, 0 for ArrayMapImpl and anything else for ListImpl, and also picks
     * the SQL text in deleteStatement.
     */
    public final int kind;
    public final Object target;

    public DualCollectionWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public DualCollectionWrapper(Object target, ForwardingOwner forwardingOwner, int kind) {
        super(forwardingOwner);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((ArrayMapImpl) this.target).clear();
                return;
            default:
                ((ListImpl) this.target).clear();
                return;
        }
    }

    @Override
    public final void put(Object key, Object value) {
        switch (this.kind) {
            case 0:
                ((ArrayMapImpl) this.target).put(key, value);
                return;
            default:
                ((ListImpl) this.target).add(key);
                return;
        }
    }

    @Override
    public final void removeAt(int index) {
        switch (this.kind) {
            case 0:
                ((ArrayMapImpl) this.target).removeAt(index);
                return;
            default:
                ((ListImpl) this.target).removeAt(index);
                return;
        }
    }

    @Override
    public final int indexOf(Object key) {
        switch (this.kind) {
            case 0:
                return ((ArrayMapImpl) this.target).indexOf(key);
            default:
                return ((ListImpl) this.target).indexOf(key);
        }
    }

    @Override
    public String deleteStatement() {
        switch (this.kind) {
            case 0:
                // Kind 0 deletes one row by id, kind 1 clears all file info rows, and any other
                // kind clears all download rows.
                return "delete from PlayerModFileInfoEntity where id = ?";
            case 1:
                return "delete from PlayerModFileInfoEntity";
            default:
                return "delete from PlayerModDownloadEntity";
        }
    }

    @Override
    public final int size() {
        switch(kind) {
            case 0:
                return ((ArrayMapImpl) this.target).size;
            default:
                return ((ListImpl) this.target).size;
        }
    }

    @Override
    public final ArrayMapImpl asMap() {
        switch(kind) {
            case 0:
                return (ArrayMapImpl) target;
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }

    @Override
    public final Object set(int index, Object value) {
        switch(kind) {
            case 0:
                ArrayMapImpl array = (ArrayMapImpl) this.target;

                // values sit at the odd slots of the key/value table
                int slot = (index << 1) + 1;
                // Example: entry index 2 gives slot 5, so the value paired with the key at slot 4
                // is replaced and the old value is returned; only the array's own bounds check
                // applies.
                Object[] table = array.table;
                Object previous = table[slot];
                table[slot] = value;

                return previous;
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }

    @Override
    public final int lastIndexOf(Object o) {
        switch(kind) {
            case 0:
                return ((ArrayMapImpl)target).lastIndexOf(o);
            default:
                return ((ListImpl) target).indexOf(o);
        }
    }

    @Override
    public final Object get(int index, int offset) {
        switch (kind) {
            case 0:
                ArrayMapImpl array = (ArrayMapImpl) this.target;

                Object[] table = array.table;
                // The offset picks one half of a pair: for index 3, offset 0 reads the key at slot
                // 6 and offset 1 reads the value at slot 7. The list branch ignores offset.
                return table[(index << 1) + offset];
            default:
                ListImpl list = (ListImpl) this.target;

                return list.table[index];

        }
    }
}
