/*
 * Matches an SSL socket only when Conscrypt support is available and Conscrypt owns the socket;
 * createAdapter then returns a fresh adapter without using the socket.
 */
package rock.paper.scissors;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketProvider implements SocketAdapterFactory {
    @Override
    public final boolean isSupported(SSLSocket socket) {
        return ConscryptSupport.isAvailable() && Conscrypt.isConscrypt(socket);
    }

    @Override
    public final SocketAdapter createAdapter(SSLSocket socket) {
        return new ConscryptSocketAdapter();
    }
}
