/*
 * Starts a certification request once plugin state is available, then acts on each result. A
 * certificating status shows progress, a minor status loads a time-limit chain, and an adult
 * status shows the sync dialog. Running subscriptions sit in fixed slots of pendingTasks, and
 * storing a new task first cancels the one already in its slot. On MIUI devices a StateWaiter is
 * also registered, and setActive updates its flag bits.
 */
package rock.paper.scissors;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SyncRequest {
    public final Context appContext;
    public boolean initialized = false;
    public final DialogController stateHolder;
    public boolean ready = false;
    public StateWaiter miuiState;
    /**
     * Only slots 0 (certification) and 3 (time-limit load) are written here.
     */
    public final Cancelable[] pendingTasks = new Cancelable[4];

    public SyncRequest(Context appContext, SyncDialogController state) {
        this.appContext = appContext;
        this.stateHolder = state;
    }

    public static void dispatchTask(SyncRequest syncRequest, SyncResult result) {
        // Fails fast with a NullPointerException when syncRequest is null.
        syncRequest.getClass();
        CertificationStatus status = result.status;
        DialogController dialogController = syncRequest.stateHolder;
        // Statuses other than the three tested are ignored.
        if (status == CertificationStatus.CERTIFICATING) {
            dialogController.showProgress(2);
        } else {
            SyncMode mode = result.mode;
            if (status == CertificationStatus.MINOR) {
                syncRequest.loadAsync(mode);
            } else if (status == CertificationStatus.ADULT) {
                dialogController.showSyncDialog(mode);
            }
        }
    }

    // Queues itself until the sync state is loaded, then starts the certification chain once
    public final void initialize() {
        if (!PluginState.enabled) {
            PluginState.listeners.add(this);
        } else if (PluginState.failed) {
            // Only null-checks stateHolder; nothing is started after a failure.
            this.stateHolder.getClass();
        } else if (!this.initialized) {
            // Set before any work so that repeated calls never start a second chain.
            this.initialized = true;
            Context context = this.appContext.getApplicationContext();

            DataSource dataSource = new DataSource(context, 0);
            ResultFactory cloudApi = new ResultFactory(context, 0);
            // The inner checker is fed by the data source and factory 0, and the outer checker in
            // the next step adds factory 1 on top of any wrapping.
            ByteStream stream = new CertificationChecker(dataSource, cloudApi);
            // Each registered listener may wrap the stream
            for (StateInterceptor extension : ListenerRegistry.listeners) {
                stream = extension.interceptFlagged(stream);
            }
            CertificationChecker certStream = new CertificationChecker(stream, new ResultFactory(context, 1));
            SubscribedTask task = certStream.subscribe(
                    new SyncRequestListener(this, 1),
                    new SyncRequestListener(this, 2));

            if (pendingTasks[0] != null) {
                pendingTasks[0].cancel();
            }
            pendingTasks[0] = task;

            Object miuiVersion = null;
            try {
                // Read through reflection; any failure, including a missing class or method,
                // leaves the value null, which isEmpty treats as not MIUI.
                miuiVersion = Class.forName("android.os.SystemProperties").getDeclaredMethod("get",
                        String.class).invoke(null, "ro.miui.ui.version.name");
            } catch (Throwable th) {
                miuiVersion = null;
            }

            // Only on MIUI devices
            if (!TextUtils.isEmpty((String) miuiVersion)) {
                StateWaiter waiter = new StateWaiter();
                miuiState = waiter;
                ArrayList listeners = ListenerRegistry.listeners;
                if (!listeners.contains(waiter)) {
                    listeners.add(waiter);
                }
            }
        }
    }

    public final void loadAsync(SyncMode mode) {
        SubscribedTask task = BaseBinding.getInstance()
                .load(HealthyTimeLoader.createChain(this.appContext.getApplicationContext()))
                .subscribe(new SyncCallback(this, mode), null);

        // A newer load replaces the earlier one, and the earlier subscription is cancelled.
        if (pendingTasks[3] != null) {
            pendingTasks[3].cancel();
        }
        pendingTasks[3] = task;
    }

    public final void setActive(boolean active) {
        // A no-op unless initialize created a waiter on a MIUI device.
        if (miuiState == null) {
            return;
        }
        AtomicInteger s = (AtomicInteger) miuiState.state;
        // Bit 2 records activation and bit 4 records the first deactivation after it. From 0,
        // setActive(true) gives 2, then setActive(false) gives 6 and notifies, and later calls
        // change nothing.
        if ((s.get() & 2) == 0 && active) {
            s.updateAndGet(f -> f | 2);
        } else if ((s.get() & 2) != 0 && (s.get() & 4) == 0 && !active) {
            s.updateAndGet(f -> f | 4);
            // notify requires holding the monitor of s, otherwise it throws
            // IllegalMonitorStateException.
            synchronized (s) {
                s.notify();
            }
        }
    }
}
