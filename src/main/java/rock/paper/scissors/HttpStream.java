/*
 * Builds a URL-encoded form from the params, then either appends it to the query for GET or writes
 * it as the body for POST. It opens an HttpURLConnection with the request's timeouts and returns
 * the whole body only on status 200; any other status becomes an IOException. The finally block
 * disconnects the connection whether reading succeeds or throws.
 */
package rock.paper.scissors;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends a request and gives the answer's body. The system property plugin.api.host (for example
 * http://127.0.0.1:8080) replaces the scheme and host of the request's URL; unset, the URL is used
 * as written.
 */
public final class HttpStream extends ByteStream {
    public static final String HOST_PROPERTY = "plugin.api.host";

    public final HttpRequest request;

    public HttpStream(HttpRequest request) {
        this.request = request;
    }

    @Override
    public LoadResult execute() throws IOException {
        String url = request.url;
        String host = System.getProperty(HOST_PROPERTY);
        if (host != null && !host.isEmpty()) {
            URI uri = URI.create(url);
            // Only the path and query of the original URL are kept, so its scheme, host, port and
            // fragment are dropped. For example, path /v1/x with query a=1 becomes the host
            // followed by /v1/x?a=1.
            url = host + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        }
        StringBuilder form = new StringBuilder();
        // HashMap iteration order is unspecified, so the order of pairs in the form can differ
        // from the order they were put.
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // String.valueOf turns a null key or value into the text null instead of failing. An
            // unknown charset name makes encode throw UnsupportedEncodingException, which is an
            // IOException.
            form.append(URLEncoder.encode(String.valueOf(param.getKey()), request.encoding.charset)).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), request.encoding.charset));
        }
        boolean post = request.method == 2;
        if (!post && form.length() > 0) {
            // For GET, the form either joins an existing query with & or starts one with ?.
            url += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // A timeout of 0, the int default, means HttpURLConnection waits without limit.
            connection.setConnectTimeout(request.connectTimeout);
            connection.setReadTimeout(request.readTimeout);
            connection.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=" + request.encoding.charset);
                try (OutputStream out = connection.getOutputStream()) {
                    // The body is encoded with the same charset that Content-Type names.
                    out.write(form.toString().getBytes(request.encoding.charset));
                }
            }
            int code = connection.getResponseCode();
            // Only 200 counts as success; other 2xx codes such as 204 also throw here.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return new LoadResult(in.readAllBytes());
            }
        } finally {
            connection.disconnect();
        }
    }
}
