package rock.paper.scissors;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Font key to the list of receivers waiting for that key's result; guarded by TypefaceLoader.lock.
 */
public final class CallbackMap extends HashMap<String, ArrayList<Receiver>> {
}
