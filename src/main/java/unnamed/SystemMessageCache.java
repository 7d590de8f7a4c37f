/*
 * Stores the entries as one JSON array string under a single key in a private preferences file.
 * add reads the whole list, appends to it and writes it back; load parses it; clear deletes it.
 * All three methods synchronize on the class, so two adds in the same process cannot read the same
 * list and lose each other's entry.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privetix.skeleton.modules.im.entity.SystemMessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Taps on system notifications, kept until the main screen reports them.
 */
public final class SystemMessageCache {
    private static final String FILE = "system_message_cache";
    private static final String KEY = "clicks";

    private SystemMessageCache() {
    }

    public static synchronized void add(Context context, SystemMessageEntity entity) {
        // load returns an empty list rather than null, so the append also works on first use.
        List<SystemMessageEntity> entities = load(context);
        entities.add(entity);
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // the next load already sees the new entry.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(entities)).apply();
    }

    public static synchronized List<SystemMessageEntity> load(Context context) {
        String json = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, null);
        List<SystemMessageEntity> entities = json == null ? null
                : new Gson().<List<SystemMessageEntity>>fromJson(json, new TypeToken<List<SystemMessageEntity>>() {
                }.getType());
        // A missing key, or stored JSON that parses to null, yields a fresh empty list.
        return entities == null ? new ArrayList<>() : entities;
    }

    public static synchronized void clear(Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().remove(KEY).apply();
    }
}
