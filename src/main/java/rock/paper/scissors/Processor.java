package rock.paper.scissors;

import org.json.JSONException;

/** Receives a value to process. */
public interface Processor {
    /**
     * May throw JSONException back to the caller.
     */
    void process(Object value) throws JSONException;
}
