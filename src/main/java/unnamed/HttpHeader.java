package unnamed;

/**
 * One request header, sent as given by BaseApi.request.
 */
public interface HttpHeader {
    String getName();

    String getValue();
}
