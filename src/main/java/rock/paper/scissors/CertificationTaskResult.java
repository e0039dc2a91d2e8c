package rock.paper.scissors;

/** What a stream reports about the task that produces its value; none is kept today. */
public interface CertificationTaskResult {
}
