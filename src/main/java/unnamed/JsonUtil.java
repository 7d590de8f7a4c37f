package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Reads the JSON that BaseApi requests emit, and the codes of failed requests.
 */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /**
     * Null for empty text or JSON null.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    /**
     * A whole answer (code, message, data) with its data read as the given type.
     */
    public static <T> ResultBox<T> parseResult(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, TypeToken.getParameterized(ResultBox.class, type).getType());
    }

    /**
     * The server's code for an ApiError, -1 for any other failure (no connection, timeout, bad
     * answer).
     */
    public static int getErrorCode(Throwable throwable) {
        if (throwable instanceof ApiError) {
            return ((ApiError) throwable).getCode();
        }
        return -1;
    }
}
