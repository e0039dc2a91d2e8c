/*
 * Creates three shared dispatchers once, at class load: a pool sized 14 with threadCount 2, a
 * one-thread spec, and a default-config handler dispatcher.
 */
package rock.paper.scissors;

public abstract class SharedPools {

	public static final PoolDispatcher pool;

	public static final SingleThreadSpec single;

    public static final HandlerDispatcher handler;

	static {
		PoolDispatcher dispatcher = new PoolDispatcher(new PoolSize(14));
		dispatcher.threadCount = 2;
		pool = dispatcher;
		single = new SingleThreadSpec(1);
		ConfigSource config = ConfigSource.DEFAULTS;
		handler = new HandlerDispatcher(config);
	}
}
