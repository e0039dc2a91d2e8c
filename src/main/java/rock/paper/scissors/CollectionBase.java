package rock.paper.scissors;

/**
 * Index-based access to a backing map or list, plus the delete statement that goes with it.
 */
public abstract class CollectionBase {
    public final ForwardingOwner owner;

    /**
     * The no-argument form leaves owner null: this collection forwards to no owner.
     */
    public CollectionBase() {
        this.owner = null;
    }

    public CollectionBase(ForwardingOwner owner) {
        this.owner = owner;
    }

    public abstract void clear();

    public abstract void put(Object key, Object value);

    public abstract void removeAt(int index);

    public abstract int indexOf(Object key);

    public abstract String deleteStatement();

    public abstract int size();

    public abstract ArrayMapImpl asMap();

    public abstract Object set(int index, Object value);

    public abstract int lastIndexOf(Object o);

    public abstract Object get(int index, int offset);
}
