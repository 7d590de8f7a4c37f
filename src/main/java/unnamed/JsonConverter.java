package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The app's JSON reader and writer over Gson, handed out by AppComponents as jsonParser, json(),
 * jsonSerializer and jsonConverter.
 */
public class JsonConverter {
    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public String serialize(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, TypeToken<T> type) {
        return gson.fromJson(json, type.getType());
    }
}
