package rock.paper.scissors;

/**
 * The default converter: a value becomes its toString().
 */
public final class BindingDefaults implements ValueConverter {
    public static final BindingDefaults DEFAULTS = new BindingDefaults();

    @Override
    public Object convert(Object value) {
        // A null value throws NullPointerException.
        return value.toString();
    }
}
