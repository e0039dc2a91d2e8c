package rock.paper.scissors;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

/**
 * Adapters are offered only for sockets that Conscrypt itself created, and only when Conscrypt is
 * available.
 */
public final class ConscryptSocketProvider implements SocketAdapterFactory {
    @Override
    public final boolean isSupported(SSLSocket sSLSocket) {
        boolean platformSupported = ConscryptPlatform.supported;
        return ConscryptSupport.isAvailable() && Conscrypt.isConscrypt(sSLSocket);
    }

    @Override
    public final SocketAdapter createAdapter(SSLSocket sSLSocket) {
        return new ConscryptSocketAdapter();
    }
}
