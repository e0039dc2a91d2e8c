/*
 * Binds a value as a named string argument: the value goes through the default converter, and the
 * result is passed to the sink with the name and the enabled flag. The kind given at construction
 * picks which sink method is called.
 */
package rock.paper.scissors;

import java.util.Objects;

public final class StringArgBinding extends StringBinding {
	public final int kind;
	public final String name;
	public final boolean enabled;
	public final ValueConverter converter;

	public StringArgBinding(
		final String name,
		final boolean enabled,
		final int kind
	) {
		super();
		final ValueConverter valueConverter = BindingDefaults.DEFAULTS;
		this.kind = kind;
		// Both branches set the same fields, and each one rejects a null name.
		switch (kind) {
			default: {
				this.converter = valueConverter;
				Objects.requireNonNull(name, "name == null");
				this.name = name;
				this.enabled = enabled;
				break;
			}
			case 1: {
				this.converter = valueConverter;
				Objects.requireNonNull(name, "name == null");
				this.name = name;
				this.enabled = enabled;
			}
		}
	}

	@Override
	public final void bind(final ArgumentSink sink, final Object value) {
		final int kind = this.kind;
		final boolean enabled = this.enabled;
		final String name = this.name;
		final ValueConverter converter = this.converter;
		// Kind 0 calls putString and any other kind calls appendString; a null value or a null
		// conversion result adds nothing.
		switch (kind) {
			default: {
				if (value != null) {
					final String s = (String) converter.convert(value);
					if (s != null) {
						sink.appendString(name, s, enabled);
					}
				}
				return;
			}
			case 0: {
				if (value != null) {
					final String s2 = (String) converter.convert(value);
					if (s2 != null) {
						sink.putString(name, s2, enabled);
					}
				}
			}
		}
	}
}
