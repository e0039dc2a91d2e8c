package rock.paper.scissors;

/** A value that the certification server's answer carries on to the saved state. */
public interface ResourceSpec {
}
