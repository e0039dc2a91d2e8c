package rock.paper.scissors;

/**
 * The adapter for sockets that Conscrypt created.
 */
public final class ConscryptSocketAdapter implements SocketAdapter {
}
