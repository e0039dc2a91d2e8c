package rock.paper.scissors;

/** Runs when the player closes the play-time notice: the sync offer follows, as for an adult. */
public final class CancelHandler implements Runnable {
    public final DialogController controller;
    public final SyncMode mode;
    public final SyncRequest request;

    /**
     * All three are fixed here. run() shows the sync dialog in the stored mode.
     */
    public CancelHandler(DialogController controller, SyncMode mode, SyncRequest request) {
        this.controller = controller;
        this.mode = mode;
        this.request = request;
    }

    @Override
    public void run() {
        controller.showSyncDialog(mode);
    }
}
