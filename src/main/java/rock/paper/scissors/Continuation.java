package rock.paper.scissors;

/** Takes the outcome of a step that has finished. */
public interface Continuation {
    void resumeWith(Object result);
}
