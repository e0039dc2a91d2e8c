/*
 * Delivers a TypefaceResult either to one FontCallback when type is 0 or, for any other type, to
 * every Receiver queued under a String key in TypefaceLoader.pendingCallbacks. receive ignores
 * type and always forwards to deliver, which picks the branch.
 */
package rock.paper.scissors;

import java.util.ArrayList;

public final class KeyedCallbacks
        implements Receiver {
    public KeyedCallbacks(int type, Object key) {
        this.type = type;
        this.key = key;
    }

    @Override
    public final void receive(Object object) {
        switch (this.type) {
            default: {
                this.deliver((TypefaceResult)object);
                return;
            }
            case 0: 
        }
        this.deliver((TypefaceResult)object);
    }

    public final void deliver(TypefaceResult result) {
        switch (this.type) {
            default: {
                // key is the font key; hand the result to every waiting receiver
                Object object;
                int j;
                ArrayList arrayList;
                // The list is looked up and removed while holding TypefaceLoader.lock, so a given
                // list is handed out only once. The receivers are called after the lock is
                // released. A key with no pending list returns without calling anyone.
                synchronized (TypefaceLoader.lock) {
                    CallbackMap callbacks = TypefaceLoader.pendingCallbacks;
                    object = (String)this.key;
                    arrayList = callbacks.getOrDefault(object, null);
                    if (arrayList == null) {
                        return;
                    }
                    callbacks.remove(object);
                }
                int i = 0;
                for (j = arrayList.size(); i < j; ++i) {
                    object = arrayList.get(i);
                    ((Receiver)object).receive(result);
                }
                return;
            }
            case 0: 
        }
        // key is the font callback; a missing result counts as -3
        TypefaceResult object = result == null ? new TypefaceResult(-3) : result;
        ((FontCallback)this.key).onResult(object);
    }

    public final int type;
    public final Object key;
}
