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

    public void showDialog(Context context, AuthOptionsBuilder builder, LoginPolicy policy) {
        AuthOptions options = createDialog(context, builder, policy);
        options.show();
        if (policy != null) {
            policy.onLoginStart(options);
        }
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

    public void dismissAll() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::dismissAll);
            return;
        }
        List<AuthOptions> dialogs;
        synchronized (openDialogs) {
            dialogs = new ArrayList<>(openDialogs);
        }
        for (AuthOptions options : dialogs) {
            options.dismiss();
        }
    }
}
