/*
 * Calls message handling, Binder parceling, stream wrappers and small data helpers directly and
 * records what they do in the log list. MessageDispatchHandler is run in two modes, one wrapping a
 * dialog and one wrapping the messenger service. The invalidation proxy talks to a local Binder
 * that unpacks every parcel it sends, and EofSource wraps a source that counts its closes. The
 * remaining tests pin down the Conscrypt socket check, the JSON writer's path and peek over its
 * scope stack, string argument binding and a few value classes.
 */
package rock.paper.scissors;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.os.*;

import com.blankj.utilcode.util.MessengerUtils;

import java.io.IOException;
import java.util.*;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okio.Buffer;
import okio.ForwardingSource;

import org.conscrypt.Conscrypt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
public class MessagingAndDataTest {
    /**
     * The interface descriptor that the proxy writes and the local Binder enforces; on a mismatch,
     * enforceInterface throws.
     */
    static final String TOKEN = "androidx.room.IMultiInstanceInvalidationService";
    final List<String> log = new ArrayList<>();

    @Test
    public void dialogModeButtonsAndDismiss() {
        DialogInterface d = new DialogInterface() {
            public void cancel() {}
            public void dismiss() { log.add("dismiss"); }
        };
        MessageDispatchHandler h = new MessageDispatchHandler(d);
        DialogInterface.OnClickListener l = (dd, which) -> log.add((dd == d) + ":" + which);
        // A what of -1, -2 or -3 calls the listener with the wrapped dialog and that value; 7
        // matches nothing and is ignored.
        for (int what : new int[] {-1, -2, -3, 7}) h.handleMessage(Message.obtain(h, what, l));
        // A what of 1 that carries the dialog dismisses it.
        h.handleMessage(Message.obtain(h, 1, d));
        assertEquals(Arrays.asList("true:-1", "true:-2", "true:-3", "dismiss"), log);
    }

    @Test
    public void serviceModeForwardsToRegisteredClient() {
        MessengerUtils.ServerService service = new MessengerUtils.ServerService();
        MessageDispatchHandler h = new MessageDispatchHandler(service);
        Handler client = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message m) { log.add("client:" + m.what + ":" + m.getData().getString("MESSENGER_UTILS")); }
        };
        // A what of 0 with arg1 7 registers the replyTo messenger as client 7.
        Message reg = Message.obtain(h, 0, 7, 0);
        reg.replyTo = new Messenger(client);
        h.handleMessage(reg);
        MessengerSubscribers.callbacks.put("k", () -> log.add("callback"));
        Message fwd = Message.obtain(h, 2);
        Bundle data = new Bundle();
        data.putString("MESSENGER_UTILS", "k");
        fwd.setData(data);
        // A what of 2 with a key runs that key's callback at once; the client only gets the
        // forwarded message once the looper is idled, which fixes the order in the log.
        h.handleMessage(fwd);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("callback", "client:2:k"), log);

        // A what of 1 with arg1 7 unregisters that client, leaving ooo000OO000ooOOoOooo0OoO0O00Oo
        // empty.
        h.handleMessage(Message.obtain(h, 1, 7, 0));
        assertTrue(service.ooo000OO000ooOOoOooo0OoO0O00Oo.isEmpty());
        h.handleMessage(Message.obtain(h, 2)); // no key: nothing dispatched
        // An unknown what is ignored, so the log still holds only the two earlier entries.
        h.handleMessage(Message.obtain(h, 9));
        assertEquals(2, log.size());
    }

    @Test
    public void invalidationProxyParcels() throws Exception {
        Binder cbBinder = new Binder();
        Binder remote = new Binder() {
            // Code 1 reads back the callback's binder and the name and replies 42, but throws for
            // the name fail; any other code logs its int, string array and flags.
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface(TOKEN);
                if (code == 1) {
                    boolean same = data.readStrongBinder() == cbBinder;
                    String name = data.readString();
                    if (name.equals("fail")) throw new RemoteException("down");
                    log.add("register:" + same + ":" + name);
                    reply.writeNoException();
                    reply.writeInt(42);
                } else {
                    log.add(code + ":" + data.readInt() + ":" + Arrays.toString(data.createStringArray()) + ":" + flags);
                }
                return true;
            }
        };
        InvalidationServiceProxy proxy = new InvalidationServiceProxy(remote);
        InvalidationCallback cb = () -> cbBinder;
        assertEquals(42, proxy.register(cb, "db"));
        proxy.notifyInvalidation(5, new String[] {"t1", "t2"});
        // notifyInvalidation goes out as code 3 with flag 1, the one-way Binder flag, so it waits
        // for no reply.
        assertEquals(Arrays.asList("register:true:db", "3:5:[t1, t2]:1"), log);

        assertThrows(RemoteException.class, () -> proxy.register(cb, "fail")); // rethrown unchanged
    }

    static int closes;

    /**
     * Resets the close counter and wraps a buffer holding the text in a source that counts its
     * closes.
     */
    EofSource source(String text) {
        closes = 0;
        return new EofSource(new OuterSource(new ForwardingSource(new Buffer().writeUtf8(text)) {
            public void close() throws IOException { closes++; super.close(); }
        }));
    }

    @Test
    public void eofSourceReleasesOnce() {
        EofSource s = source("abc");
        Buffer sink = new Buffer();
        // The first read drains all three bytes; once the source is exhausted, every read returns
        // -1.
        assertEquals(3, s.read(sink, 10));
        assertEquals(-1, s.read(sink, 10));
        assertEquals(-1, s.read(sink, 10));
        s.close();
        s.close();
        assertEquals("abc", sink.readUtf8());
        // Two closes release the underlying source only once.
        assertEquals(1, closes);
    }

    @Test
    public void eofSourceBranches() {
        EofSource s = source("abc");
        s.close();
        s.close();
        assertEquals(1, closes);
        // Reading after close throws IllegalStateException, and a negative byte count is refused
        // with IllegalArgumentException.
        assertThrows(IllegalStateException.class, () -> s.read(new Buffer(), 1));
        assertThrows(IllegalArgumentException.class, () -> source("x").read(new Buffer(), -1));
    }

    static SSLSocket socket(SSLContext c) throws Exception {
        // Null managers and a null random source make the context use its defaults.
        c.init(null, null, null);
        return (SSLSocket) c.getSocketFactory().createSocket();
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF) // keeps the JDK's own TLS provider usable for the other socket
    public void conscryptOnlyForOwnSockets() throws Exception {
        SSLSocket own = socket(SSLContext.getInstance("TLS", Conscrypt.newProvider()));
        SSLSocket other = socket(SSLContext.getInstance("TLS", "SunJSSE"));
        ConscryptSocketProvider p = new ConscryptSocketProvider();
        // Only the socket from the Conscrypt context is supported, and it gets a
        // ConscryptSocketAdapter.
        assertTrue(p.isSupported(own));
        assertFalse(p.isSupported(other));
        assertTrue(p.createAdapter(own) instanceof ConscryptSocketAdapter);
    }

    @Test
    public void jsonWriterPathAndPop() {
        JsonWriter w = new JsonWriter() {
            public JsonWriter beginArray() { return this; }
            public JsonWriter endArray() { return this; }
            public JsonWriter endObject() { return this; }
            public JsonWriter name(String n) { return this; }
            public JsonWriter value(String v) { return this; }
            public JsonWriter value(long v) { return this; }
            public JsonWriter nullValue() { return this; }
            public void close() {}
            public void flush() {}
        };
        assertEquals("$", w.getPath());
        // An empty stack gives the root path, and peek fails.
        assertThrows(IllegalStateException.class, w::peek);
        // scopes: 6 document, 3/4/5 object, 1/2 array
        w.stackSize = 2;
        w.stack[0] = 6;
        w.stack[1] = 3;
        w.pathNames[1] = "a";
        assertEquals("$.a", w.getPath());
        w.stack[1] = 2;
        w.pathIndices[1] = 2;
        assertEquals("$[2]", w.getPath());
        w.stack[1] = 5;
        w.stack[2] = 1;
        w.pathIndices[2] = 2;
        w.stack[3] = 4;
        w.pathNames[3] = "b";
        // Document, object a, array index 2, object b: each object scope adds .name and each array
        // scope adds [index], so the path is $.a[2].b, and peek returns the top scope, 4.
        w.stackSize = 4;
        assertEquals("$.a[2].b", w.getPath());
        assertEquals(4, w.peek());
    }

    @Test
    public void stringArgBinding() {
        ArgumentSink sink = new ArgumentSink() {
            public void putString(String n, String v, boolean e) { log.add("put " + n + "=" + v + " " + e); }
            public void appendString(String n, String v, boolean e) { log.add("append " + n + "=" + v + " " + e); }
        };
        // Kind 0 calls putString and kinds 1 and 2 call appendString, each with the value's string
        // form and the flag; null values are skipped.
        new StringArgBinding("a", true, 0).bind(sink, 1);
        new StringArgBinding("b", false, 1).bind(sink, "x");
        new StringArgBinding("c", true, 2).bind(sink, 2L);
        new StringArgBinding("d", true, 0).bind(sink, null);
        new StringArgBinding("e", true, 1).bind(sink, null);
        assertEquals(Arrays.asList("put a=1 true", "append b=x false", "append c=2 true"), log);
        // A null name is refused when the binding is built.
        assertThrows(NullPointerException.class, () -> new StringArgBinding(null, true, 0));
    }

    @Test
    public void smallDataPieces() {
        Object expected = new String("v");
        // The mapper compares by identity: the same instance maps to null, while an equal but
        // distinct string maps to EmptyResult.
        assertNull(new ValueMatchingMapper(new Source(), new Chunk(expected), expected).map(null));
        assertSame(EmptyResult.INSTANCE, new ValueMatchingMapper(new Source(), new Chunk("v"), expected).map(null));

        List<String> items = Arrays.asList("x", "y");
        assertSame(items, new IndexedListValue(3, items).resolve());

        // The ordinals run 1 to 6, then 8 before 7.
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 8, 7}, ValuesOrdinalMap.ordinalMap);

        BaseExtras base = new BaseExtras();
        base.map.put("k", 1);
        // The copy takes the entries present when it is made; later puts on either map stay on
        // that map.
        ExtrasCopy copy = new ExtrasCopy(base);
        base.map.put("later", 2);
        copy.map.put("own", 3);
        assertEquals("{k=1, own=3}", copy.map.toString());
        assertEquals(2, base.map.size());
    }
}
