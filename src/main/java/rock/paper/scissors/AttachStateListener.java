/*
 * Runs the callback's handleActivityStart for the owner when the watched view is first attached to
 * a window.
 */
package rock.paper.scissors;

import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
  public AttachStateListener(ResourceContextWrapper owner, ProxyActivityCallbacks callback) {
    this.callback = callback;
    this.owner = owner;
  }

  @Override
  public final void onViewAttachedToWindow(View v) {
    KotlinIntrinsics.checkNotNullParameter(v, "v");
    callback.handleActivityStart(owner);
    // The listener removes itself on attach and on detach, so later re-attachments of that view
    // never call handleActivityStart again.
    v.removeOnAttachStateChangeListener(this);
  }

  @Override
  public final void onViewDetachedFromWindow(View v) {
    KotlinIntrinsics.checkNotNullParameter(v, "v");
    v.removeOnAttachStateChangeListener(this);
  }

  public final ProxyActivityCallbacks callback;

  public final ResourceContextWrapper owner;
}
