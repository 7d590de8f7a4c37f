package unnamed;

/**
 * Names a generic type for JsonConverter.fromJson: subclass it anonymously with the type as its
 * argument, e.g. {@code new JsonTypeHolder<List<Item>>() {}}.
 */
public interface JsonTypeHolder<T> {
}
