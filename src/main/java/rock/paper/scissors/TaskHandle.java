/*
 * Extends Handle with a completion check and cancellation given a CancellationException.
 */
package rock.paper.scissors;

import java.util.concurrent.CancellationException;

public interface TaskHandle extends Handle {
    static int DEFAULT_START = 0;
    
    boolean isDone();
    
    void cancelTask(CancellationException exception);
}
