package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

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

    public <T> T fromJson(String json, JsonTypeHolder<T> holder) {
        Type type = null;
        for (Type supertype : holder.getClass().getGenericInterfaces()) {
            if (supertype instanceof ParameterizedType && ((ParameterizedType) supertype).getRawType() == JsonTypeHolder.class) {
                type = ((ParameterizedType) supertype).getActualTypeArguments()[0];
            }
        }
        if (type == null) {
            throw new IllegalArgumentException("JsonTypeHolder needs a type argument");
        }
        return gson.fromJson(json, type);
    }
}
