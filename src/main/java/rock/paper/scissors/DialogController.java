/*
 * Keeps one lazily created dialog of each kind for a Context and shows it on request, leaving
 * error handling and sync requests to subclasses. Dialogs are built on first use and then reused,
 * so whatever is fixed at creation, such as the sync mode, callback or request listener, comes
 * from the first call.
 */
package rock.paper.scissors;

import android.app.Dialog;
import android.content.Context;

import java.util.Objects;

public abstract class DialogController {
   public CertificationDialog dialog;
   public LoadingDialog progressDialog;
   public SyncDialog syncDialog;
   public LoadingDialog loadingDialog;
   public final Context context;

   public DialogController(Context context) {
      this.context = context;
   }

   public abstract void onError(SyncRequest request, Throwable error);

   public abstract void onSyncRequested(SyncMode mode);

   public final void showProgress(int progress) {
      if (this.progressDialog == null) {
         this.progressDialog = new LoadingDialog(this.context);
      }

      LoadingDialog dialog = this.progressDialog;
      // Progress and a cleared callback are applied on every call; the animation is restarted only
      // when the dialog is already animating.
      dialog.callback = null;
      dialog.progress = progress;
      if (dialog.animating) {
         dialog.startAnimation();
      }

      this.progressDialog.show();
   }

   public final void showSyncDialog(SyncMode mode) {
      Dialog current;
      // The certification dialog is dismissed first; a later call with another mode still shows
      // the sync dialog built for the first mode.
      if ((current = this.dialog) != null) {
         current.dismiss();
      }

      SyncCallback callback;
      if (this.syncDialog == null) {
         boolean isFast = mode == SyncMode.FAST_SYNC;
         this.syncDialog = new SyncDialog(this.context, isFast);
         callback = new SyncCallback(this, mode);
         this.syncDialog.callback = callback;
      }

      this.syncDialog.show();
   }

   public final void showMessageDialog(SyncRequest request, String title) {
      // The listener is bound to the first request only; later calls change only mDefaultName.
      if (this.dialog == null) {
         this.dialog = new CertificationDialog(this.context);
         CertificationDialog created = this.dialog;
         // Checked only on first creation: request must be non-null then, and later calls do not
         // use it.
         Objects.requireNonNull(request);
         SyncRequestListener listener = new SyncRequestListener(request, 0);
         created.mController = listener;
      }

      this.dialog.mDefaultName = title;
      this.dialog.show();
   }
}
