package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one loading indicator of the app: a message over the screen that shows it, until dismissed.
 */
public class LoadingDialog {
    private ProgressDialog dialog;

    public void show(Activity activity, String message) {
        dismiss();
        if (activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
