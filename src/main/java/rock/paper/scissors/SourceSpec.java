package rock.paper.scissors;

/** A value that marks a manual certification as submitted once it arrives. */
public interface SourceSpec {
}
