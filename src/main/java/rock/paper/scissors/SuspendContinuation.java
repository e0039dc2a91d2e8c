/*
 * Keeps a SuspendFunction's resume point in label and its saved values in the other public fields.
 * On resumption invokeSuspend stores the result and calls that function again with this
 * continuation.
 */
package rock.paper.scissors;

public final class SuspendContinuation extends ContinuationImpl {
    public SuspendFunction savedOwner;
    public int label;
    public final SuspendFunction owner;
    public TaskScope scope;
    public Object delegate;
    public TaskHandle taskHandle;
    public TaskState state;
    public Object result;

    public SuspendContinuation(SuspendFunction receiver, Continuation completion) {
        super(completion);
        this.owner = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.invoke(null, this);
    }
}
