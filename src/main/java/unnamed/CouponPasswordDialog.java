/*
 * Built through newInstance, so its id, cover and password text survive in the arguments.
 * onCreateDialog shows the text in a CommonDialog whose right button opens the coupon web page.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * Shows the coupon that a copied password stands for; opening it shows the coupon page.
 */
public class CouponPasswordDialog extends DialogFragment {
    public static CouponPasswordDialog newInstance(String id, String cover, String openValue) {
        CouponPasswordDialog dialog = new CouponPasswordDialog();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("cover", cover);
        args.putString("openValue", openValue);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // dismissOnClick is true, so either button closes the dialog; the left one has no listener
        // and only closes it.
        CommonDialog dialog = new CommonDialog(getActivity(), new DialogBuilder()
                .setTitle("口令券")
                .setMessage(args.getString("openValue"))
                .setLeftButtonText("取消")
                .setRightButtonText("查看"), true);
        // The coupon id goes as the id query parameter of COUPON2_H5_URL.
        dialog.setOnRightClickListener(v -> AppComponents.get().getRouter()
                .openUrl(getActivity(), ApiUrls2.COUPON2_H5_URL + "?id=" + args.getString("id"), true, false));
        return dialog;
    }
}
