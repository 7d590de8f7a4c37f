package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short text for about the given time.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, String text, int durationMillis) {
        Toast.makeText(context, text, durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
