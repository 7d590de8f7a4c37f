package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short text for about the given time, from any thread.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, String text, int durationMillis) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context, text, durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }
}
