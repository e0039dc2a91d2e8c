// Stand-in for the utility library's MessengerUtils (cross-process messaging over android.os.Messenger):
// only the nested ServerService members that rock.paper.scissors.MessageDispatchHandler uses, names as
// that file writes them.
package com.blankj.utilcode.util;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.concurrent.ConcurrentHashMap;

public class MessengerUtils {

    public static class ServerService {
        // Registered clients: the client's key (arg1) to its reply Messenger.
        public final ConcurrentHashMap<Integer, Messenger> ooo000OO000ooOOoOooo0OoO0O00Oo = new ConcurrentHashMap<>();

        // Forwards a copy of the message to every registered client; a client that is gone is dropped.
        public void ooO0oo0Oo0ooO0O000oOOOOo00o0o0(Message message) {
            for (Integer key : ooo000OO000ooOOoOooo0OoO0O00Oo.keySet()) {
                Messenger client = ooo000OO000ooOOoOooo0OoO0O00Oo.get(key);
                try {
                    if (client != null) {
                        client.send(Message.obtain(message));
                    }
                } catch (RemoteException e) {
                    ooo000OO000ooOOoOooo0OoO0O00Oo.remove(key);
                }
            }
        }
    }
}
