package unnamed;

/**
 * A header made of a name and a value.
 */
public class HttpHeaderPair implements HttpHeader {
    private final String name;
    private final String value;

    public HttpHeaderPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
