package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the login layer's table decoder. It decodes nothing: the table answers each key
 * with the key itself, and decode returns its input unchanged.
 */
public final class TableDecoder {
    private TableDecoder() {
    }

    public static Map<String, String> loadTable(Context context) {
        Map<String, String> table = new HashMap<>();
        table.put("value", "value");
        table.put("key", "key");
        return table;
    }

    public static String decode(String input, String key) {
        return input;
    }
}
