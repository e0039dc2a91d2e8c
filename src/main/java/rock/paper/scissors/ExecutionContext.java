package rock.paper.scissors;

/** The context a task is handed over in. */
public interface ExecutionContext extends CoroutineContext {
}
