package rock.paper.scissors;

/** Something handed out for a running task. */
public interface Handle {
}
