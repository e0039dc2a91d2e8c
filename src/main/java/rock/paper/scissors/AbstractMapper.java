/*
 * Base for mappers that turn a value into a MapResult, keeping the next Source.
 */
package rock.paper.scissors;

public abstract class AbstractMapper {
    public final Source next;

    public AbstractMapper(Source next) {
        this.next = next;
    }

    public abstract MapResult map(Object value);
}
