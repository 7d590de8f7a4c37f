package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.midezo.lieyou.pwb.R;
import com.privetix.skeleton.modules.app.entity.EnterAppOrderEvent;
import com.privetix.skeleton.modules.app.entity.SignInEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's dialogs, shown one at a time: a dialog asked for while another shows waits
 * for it to close. The start sequence is the new user's welcome, then the notification check.
 */
public class MainDialogManager {
    private Context context;
    private MainDialogHost host;
    private Dialog showing;
    private final List<Dialog> pending = new ArrayList<>();

    public void init(Context context) {
        this.context = context;
    }

    public void setHost(MainDialogHost host) {
        this.host = host;
    }

    /**
     * Runs the start sequence: a logged-in user who has not seen the welcome gets it first, and
     * the notification check follows when it closes.
     */
    public void refresh() {
        if (host == null) {
            return;
        }
        MainDialogHost dialogHost = host;
        if (AppComponents.get().getUserSession().isLoggedIn()
                && !AppComponents.get().getPreferences().get("IS_SHOW_NEW_USE_WELCOME_DIALOG", false)) {
            dialogHost.showWelcomeDialog(dialogHost::checkNotifyOpen);
        } else {
            dialogHost.checkNotifyOpen();
        }
    }

    /** isNew: the new-hunter dialog; else the internship-hunter one. */
    public void showHunterDialog(boolean isNew) {
        show(new DialogBuilder()
                .setMessage(context.getString(isNew ? R.string.main_new_hunter : R.string.main_internship_hunter))
                .setSingleButtonText(context.getString(R.string.main_ok)));
    }

    /** The hunter changed; the mine page shows the new state. */
    public void onHunterInfoChanged() {
        EventPoster.post(new NewHunterDiamondEvent());
    }

    /** Asks the server for a coupon given to the user at start; one that comes is shown. */
    public void checkLaunchCoupon() {
        if (!AppComponents.get().getUserSession().isLoggedIn()) {
            return;
        }
        AppComponents.get().getAccountModule().getHunterApi().requestLaunchCoupon()
                .subscribe(message -> {
                    if (!TextUtils.isEmpty(message) && context != null) {
                        show(new DialogBuilder().setMessage(message).setSingleButtonText(context.getString(R.string.main_ok)));
                    }
                }, Throwable::printStackTrace);
    }

    public void showSignInDialog(FragmentManager fragmentManager, SignInEvent event) {
        show(new DialogBuilder()
                .setTitle(context.getString(R.string.main_home_sign_in))
                .setMessage(TextUtils.join("\n", event.datas))
                .setSingleButtonText(context.getString(R.string.main_ok)));
    }

    public void showOrderDialog(EnterAppOrderEvent event) {
        show(new DialogBuilder()
                .setMessage(context.getString(R.string.main_order_in_progress))
                .setSingleButtonText(context.getString(R.string.main_ok)));
    }

    /** The first launch's prompt to allow notifications. */
    public void showNotifyTip(Context context) {
        showNotifyPrompt(context, false);
    }

    /** The daily prompt to allow notifications on later launches. */
    public void showNotifyDialog(Context context) {
        showNotifyPrompt(context, true);
    }

    private void showNotifyPrompt(Context context, boolean withCancel) {
        DialogBuilder builder = new DialogBuilder().setMessage(context.getString(R.string.main_notify_tip));
        if (withCancel) {
            builder.setLeftButtonText(context.getString(R.string.main_cancel))
                    .setRightButtonText(context.getString(R.string.main_notify_open));
        } else {
            builder.setSingleButtonText(context.getString(R.string.main_notify_open));
        }
        CommonDialog dialog = show(builder);
        dialog.setOnRightClickListener(v -> openNotificationSettings(context));
        if (!withCancel) {
            dialog.findViewById(R.id.dialog_single_button).setOnClickListener(v -> {
                dialog.dismiss();
                openNotificationSettings(context);
            });
        }
    }

    private static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /** Drops the dialogs still waiting. */
    public void clearPending() {
        pending.clear();
    }

    public void dismissAll() {
        pending.clear();
        if (showing != null) {
            Dialog dialog = showing;
            showing = null;
            dialog.dismiss();
        }
    }

    public void release() {
        dismissAll();
        host = null;
        context = null;
    }

    private CommonDialog show(DialogBuilder builder) {
        CommonDialog dialog = new CommonDialog(context, builder, true);
        dialog.setOnDismissListener(d -> {
            if (showing == d) {
                showing = null;
                if (!pending.isEmpty()) {
                    showNow(pending.remove(0));
                }
            }
        });
        if (showing == null) {
            showNow(dialog);
        } else {
            pending.add(dialog);
        }
        return dialog;
    }

    private void showNow(Dialog dialog) {
        showing = dialog;
        dialog.show();
    }
}
