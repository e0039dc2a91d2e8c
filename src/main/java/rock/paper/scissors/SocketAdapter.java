package rock.paper.scissors;

/**
 * A TLS socket adapter handed out by a SocketAdapterFactory.
 */
public interface SocketAdapter {
}
