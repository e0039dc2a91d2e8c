package rock.paper.scissors;

/** A channel node, seen from both the sending and the receiving side. */
public abstract class ClosedBase {
    public abstract void cancel();

    public abstract Token peekValue();

    public abstract Object unwrap();

    /**
     * Returns a Token instead of a boolean, so callers get more than accepted or refused.
     */
    public abstract Token tryOfferValue(Object value);

    public abstract void flush();

    public abstract Object resolve();

    public abstract void completeWith(ClosedFailure cause);
}
