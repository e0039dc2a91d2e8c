/*
 * Builds a trie keyed by typeKey values. addRange descends one child per position from start to
 * end, creates missing nodes with capacity 1, and stores the pool on the node it reaches last. For
 * example, start 0 and end 2 chains the nodes for typeKey(0), typeKey(1) and typeKey(2), and the
 * pool goes on the third.
 */
package rock.paper.scissors;

import android.util.SparseArray;

public final class TypePoolNode {
    public TypePool pool;
    public final SparseArray children;

    public TypePoolNode(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    public final void addRange(TypePool typePool, int start, int end) {
        int key = typePool.typeKey(start);
        SparseArray children = this.children;
        TypePoolNode node;
        if (children == null) {
            node = null;
        } else {
            node = (TypePoolNode) children.get(key);
        }

        if (node == null) {
            node = new TypePoolNode(1);
            children.put(typePool.typeKey(start), node);
        }
        // An end that is not above start stops here, so start greater than end acts like start
        // equal to end.
        if (end > start) {
            node.addRange(typePool, start + 1, end);
        } else {
            node.pool = typePool;
        }
    }
}
