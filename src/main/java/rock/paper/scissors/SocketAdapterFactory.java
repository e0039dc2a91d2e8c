/*
 * Decides for each SSL socket whether an adapter can be made, then makes it.
 */
package rock.paper.scissors;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean isSupported(SSLSocket sslSocket);

    SocketAdapter createAdapter(SSLSocket sslSocket);
}
