/*
 * Holds one context so callers can show short toasts, by text or by string resource, from any
 * thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short toasts from any thread.
 */
public class Toaster {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Toaster(Context context) {
        this.context = context;
    }

    public void show(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            // Off the main thread the call reposts itself; when it runs on the main looper the
            // check passes and the toast shows.
            mainHandler.post(() -> show(text));
        }
    }

    public void show(int textId) {
        // The resource is resolved on the calling thread, before any repost.
        show(context.getString(textId));
    }
}
