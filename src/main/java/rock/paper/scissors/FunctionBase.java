package rock.paper.scissors;

/**
 * Base of function objects; arity is the number of arguments they take.
 */
public abstract class FunctionBase {
    public final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }
}
