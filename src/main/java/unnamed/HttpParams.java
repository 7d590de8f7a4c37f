package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form parameters of one request, in the order they were put. Values go out as given: a
 * caller that wants a value URL-encoded encodes it before putting it.
 */
public class HttpParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public HttpParams put(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
