/*
 * Holds an index and a list, and resolve returns the list itself whatever the index is; the base
 * constructor gets zero.
 */
package rock.paper.scissors;

import java.util.List;

public final class IndexedListValue extends FunctionBase implements ValueSupplier {

	public final int index;
	public final List items;

	public IndexedListValue(
		int index,
		List items
	) {
		super(0);
		this.index = index;
		this.items = items;
	}

	@Override
	public final Object resolve() {
		switch (index) {
			default: return this.items;
		}
	}
}
