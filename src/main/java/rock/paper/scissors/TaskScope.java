package rock.paper.scissors;

/** The scope a suspended task was started in. */
public interface TaskScope {
}
