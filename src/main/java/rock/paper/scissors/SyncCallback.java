/*
 * Reacts to a Boolean loading flag for a SyncRequest. True shows the state holder's LoadingDialog,
 * creating it on first use, resetting its progress and attaching a fresh CancelHandler. False
 * hands off to showProgress(1).
 */
package rock.paper.scissors;

public final class SyncCallback implements ResultCallback {
    public final Object target;
    public final SyncMode mode;

    public SyncCallback(Object target, SyncMode mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onResult(Object result) {
        // A null result fails with NullPointerException when it is unboxed at the if below.
        Boolean loading = (Boolean) result;
        SyncRequest request = (SyncRequest) target;
        // Throws NullPointerException early when target is null, before any field is read.
        request.getClass();
        DialogController state = request.stateHolder;
        if(loading) {
            if(state.progressDialog == null) {
                state.progressDialog = new LoadingDialog(state.context);
            }

            LoadingDialog dialog = state.progressDialog;

            // The cancel handler is replaced on every show, so it always holds the latest mode
            // and request.
            dialog.callback = new CancelHandler(state, mode, request);

            // Progress restarts at 0 on each show, and the animation restarts only if the dialog
            // is already animating.
            dialog.progress = 0;
            if (dialog.animating) {
                dialog.startAnimation();
            }

            state.progressDialog.show();
        } else {
            state.showProgress(1);
            return;
        }

    }
}
