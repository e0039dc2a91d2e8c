package rock.paper.scissors;

/** A state a suspended task keeps across a resume. */
public interface TaskState {
}
