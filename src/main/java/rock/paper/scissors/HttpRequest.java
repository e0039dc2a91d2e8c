package rock.paper.scissors;

import java.util.HashMap;

/** One call to the plug-in's servers; method 1 is GET, 2 is POST with the params as a form. */
public final class HttpRequest {
    public String url;
    /**
     * Any value other than 2 is sent as GET.
     */
    public int method = 1;
    public RequestEncoding encoding = new RequestEncoding("utf-8");
    /**
     * Both timeouts are in milliseconds, and 0 waits without limit.
     */
    public int connectTimeout;
    public int readTimeout;
    public final HashMap<String, String> params = new HashMap<>();
}
