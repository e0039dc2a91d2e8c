package rock.paper.scissors;

/**
 * The node a mapper continues with.
 */
public class Source {
}
