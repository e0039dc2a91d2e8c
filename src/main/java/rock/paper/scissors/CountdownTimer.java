package rock.paper.scissors;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts the loading dialog down once a second; at zero the dialog closes and the status goes on as
 * in the other mode: a minor to the play-time check, an adult to the sync offer.
 */
public final class CountdownTimer implements Runnable {
    public final DialogController controller;
    public final SyncRequest request;
    public final CertificationStatus status;
    public int remaining;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CountdownTimer(DialogController controller, SyncRequest request, CertificationStatus status, int seconds) {
        this.controller = controller;
        this.request = request;
        this.status = status;
        this.remaining = seconds;
    }

    public void start() {
        // Removing first keeps a single pending tick even when start is called twice.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 1000);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        LoadingDialog dialog = controller.loadingDialog;
        // A tick from a timer the dialog no longer holds is ignored.
        if (dialog.countdown != this) {
            return;
        }
        // Decremented before the test: starting at 3, the first two runs animate and the third
        // closes the dialog. A count of 1 or less closes on the first run.
        if (--remaining > 0) {
            dialog.startAnimation();
            return;
        }
        dialog.dismiss();
        // Only MINOR goes to the play-time load; every other status, NULL included, gets the sync
        // dialog.
        if (status == CertificationStatus.MINOR) {
            request.loadAsync(SyncMode.FAST_QUERY);
        } else {
            controller.showSyncDialog(SyncMode.FAST_QUERY);
        }
    }
}
