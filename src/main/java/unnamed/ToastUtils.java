/*
 * Shows a short toast with the given message from the calling thread; a null context is ignored
 * instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from screens.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
