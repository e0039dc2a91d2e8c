package rock.paper.scissors;

/** A step whose body is invokeSuspend; its outcome goes on to the completion. */
public abstract class ContinuationImpl implements Continuation {
    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        // The body runs first, and its return value goes to the completion unchanged.
        Object outcome = invokeSuspend(result);
        // A null completion makes this the last step: the outcome is dropped.
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
