package unnamed;

import android.content.Context;

import com.privetix.usercenter.mine.show.activity.account.ZoneBindPhoneActivity;

/**
 * Shows the app's common dialogs (AppComponents.getDialogService() and dialogs()).
 */
public class DialogService {

    /** Shows a dialog whose button listeners decide when it closes. */
    public CommonDialog createDialog(Context context, DialogBuilder builder) {
        CommonDialog dialog = new CommonDialog(context, builder, false);
        dialog.show();
        return dialog;
    }

    /** Shows a dialog that closes on any button. */
    public CommonDialog show(Context context, DialogBuilder builder) {
        CommonDialog dialog = new CommonDialog(context, builder, true);
        dialog.show();
        return dialog;
    }

    /** Asks the user to bind a phone; the right button opens the binding screen. */
    public CommonDialog showBindPhoneTip(Context context, String message) {
        return show(context, new DialogBuilder().setMessage(message).setLeftButtonText("取消").setRightButtonText("去绑定"))
                .setOnRightClickListener(v -> context.startActivity(ZoneBindPhoneActivity.Companion.createShowIntent(context)));
    }
}
