/*
 * Wraps one private SharedPreferences file with a type-checked getter, and a setter that picks the
 * editor method from the value's runtime type.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings kept in one SharedPreferences file, so values survive launches. get returns
 * the stored value when it has the default's type, else the default.
 */
public class Preferences {
    private final SharedPreferences sharedPreferences;

    public Preferences(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // Reading through getAll() lets one lookup return a stored value of any type.
        Object value = sharedPreferences.getAll().get(key);
        // A null default skips the type check, so any stored value is returned. Example: an
        // Integer stored under a key and read with a String default gives back the default.
        if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        return (T) value;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as their toString(), so reading them back needs a String
            // default.
            editor.putString(key, value.toString());
        }
        // apply() writes to disk in the background, so this returns before the write ends.
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }
}
