/*
 * Routes Messages according to the constructor used. Mode 0 holds a dialog weakly: it forwards
 * button codes to the OnClickListener carried in obj, and dismisses the dialog in obj when what is
 * 1. Mode 1 serves a MessengerUtils.ServerService. There, what 0 stores the replyTo Messenger
 * under arg1, what 1 removes it, and what 2 lets the service process the message and then
 * dispatches the callbacks registered under the bundle's "MESSENGER_UTILS" key. Other codes in
 * mode 1 go to Handler's default handling.
 */
package rock.paper.scissors;

import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.MessengerUtils;

import java.lang.ref.WeakReference;

public final class MessageDispatchHandler extends Handler {
    public final int mode;
    public final Object target;

    public MessageDispatchHandler(DialogInterface dialogInterface) {
        this.mode = 0;
        // The weak reference does not keep the dialog alive; after it is collected, get() returns
        // null and onClick receives null as the dialog.
        this.target = new WeakReference(dialogInterface);
    }

    public MessageDispatchHandler(MessengerUtils.ServerService serverService) {
        this.mode = 1;
        this.target = serverService;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                int button = message.what;
                // Android's button constants are negative (-1, -2, -3), so what == 1 cannot
                // collide with a click; any other value is ignored in mode 0.
                if (!(button == DialogInterface.BUTTON_NEUTRAL || button == DialogInterface.BUTTON_NEGATIVE || button == DialogInterface.BUTTON_POSITIVE)) {
                    if (button == 1) {
                        ((DialogInterface) message.obj).dismiss();
                        return;
                    }
                    return;
                } else {
                    ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                    return;
                }
            default:
                int what = message.what;
                if (what != 0) {
                    if (what != 1) {
                        if (what != 2) {
                            super.handleMessage(message);
                            return;
                        }
                        MessengerUtils.ServerService serverService = (MessengerUtils.ServerService) this.target;
                        // The service handles the message first; callbacks run only when the
                        // message carries a bundle with a non-null key.
                        serverService.ooO0oo0Oo0ooO0O000oOOOOo00o0o0(message);
                        BaseBundle data = message.getData();
                        if (data != null) {
                            String key = data.getString("MESSENGER_UTILS");
                            if (key != null) {
                                MessengerDispatcher.dispatch(MessengerSubscribers.callbacks.get(key));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    ((MessengerUtils.ServerService) this.target).ooo000OO000ooOOoOooo0OoO0O00Oo.remove(Integer.valueOf(message.arg1));
                    return;
                }
                ((MessengerUtils.ServerService) this.target).ooo000OO000ooOOoOooo0OoO0O00Oo.put(message.arg1, message.replyTo);
                return;
        }
    }
}
