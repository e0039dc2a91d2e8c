package rock.paper.scissors;

/**
 * Run once what it waits for is ready.
 */
public abstract class ReadyCallback implements Runnable {
}
