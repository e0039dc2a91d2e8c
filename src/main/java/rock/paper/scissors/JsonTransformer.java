/*
 * Interface that turns any object into a ByteStream, declaring IO and JSON failures.
 */
package rock.paper.scissors;

import java.io.IOException;

import org.json.JSONException;

public interface JsonTransformer {
    public ByteStream transform(Object obj) throws IOException, JSONException;
}
