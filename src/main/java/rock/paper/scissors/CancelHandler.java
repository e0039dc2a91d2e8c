package rock.paper.scissors;

/** Runs when the player closes the play-time notice: the sync offer follows, as for an adult. */
public final class CancelHandler implements Runnable {
    public final DialogController state;
    public final SyncMode owner;
    public final SyncRequest request;

    public CancelHandler(DialogController state, SyncMode owner, SyncRequest request) {
        this.state = state;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        state.showSyncDialog(owner);
    }
}
