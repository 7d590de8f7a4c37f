package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the login windows and closes them all once a login ends.
 */
public class DialogManager {
    private final List<AuthOptions> openDialogs = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AuthOptions createDialog(Context context, AuthOptionsBuilder builder) {
        return createDialog(context, builder, null);
    }

    /**
     * Shows the window on the main thread's next turn, so a login that ends in the same turn
     * (and closes the windows open then) leaves it open.
     */
    public void showDialog(Context context, AuthOptionsBuilder builder, LoginPolicy policy) {
        mainHandler.post(() -> {
            AuthOptions options = createDialog(context, builder, policy);
            options.show();
            if (policy != null) {
                policy.onLoginStart(options);
            }
        });
    }

    private AuthOptions createDialog(Context context, AuthOptionsBuilder builder, LoginPolicy policy) {
        AuthOptions options = new AuthOptions(context, builder);
        synchronized (openDialogs) {
            openDialogs.add(options);
        }
        options.setOnDismissListener(dialog -> {
            synchronized (openDialogs) {
                openDialogs.remove(options);
            }
            if (policy != null) {
                policy.onLoginEnd(options);
            }
        });
        return options;
    }

    /** Closes the windows open now, on the main thread. */
    public void dismissAll() {
        List<AuthOptions> dialogs;
        synchronized (openDialogs) {
            dialogs = new ArrayList<>(openDialogs);
        }
        Runnable dismiss = () -> {
            for (AuthOptions options : dialogs) {
                options.dismiss();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismiss.run();
        } else {
            mainHandler.post(dismiss);
        }
    }
}
