/*
 * Terminal closed state that keeps the throwable which ended it and ignores every operation:
 * peekValue and tryOfferValue return AppUtils.EMPTY, unwrap and resolve return this same object,
 * and cancel, flush and completeWith do nothing.
 */
package rock.paper.scissors;

public final class ClosedFailure extends ClosedBase implements SealedMarker {
    public final Throwable cause;

    @Override
    public void cancel() {

    }

    public ClosedFailure(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final Token peekValue() {
        return AppUtils.EMPTY;
    }

    @Override
    public final Object unwrap() {
        return this;
    }

    @Override
    public final String toString() {
        // The hex hash tells apart separate failure objects that print the same cause.
        return "Closed@" + AppUtils.hexHash(this) + "[" + cause + ']';
    }

    @Override
    public final Token tryOfferValue(Object value) {
        return AppUtils.EMPTY;
    }

    @Override
    public final void flush() { }


    @Override
    public final Object resolve() {
        return this;
    }

    @Override
    public final void completeWith(ClosedFailure cause) { }
}
