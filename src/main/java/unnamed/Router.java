package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.midezo.lieyou.pwb.R;
import com.midezo.lieyou.pwb.view.MainActivity;
import com.privetix.skeleton.modules.intimate.entity.IntimateUpdateEntity;

/**
 * The app's router: opens pages by URL and hands out the pay component.
 */
public class Router {
    private PayComponent payComponent;

    public synchronized PayComponent getPayComponent() {
        if (payComponent == null) {
            payComponent = new BillingStandIn();
        }
        return payComponent;
    }

    /**
     * Opens the page at url in the app that handles it.
     */
    public void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Brings the main screen to the front, over whatever the app shows.
     */
    public void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a web page; showTitle and fullScreen are for an in-app web page, and the page opens
     * outside the app here.
     */
    public void openUrl(Context context, String url, boolean showTitle, boolean fullScreen) {
        open(context, url);
    }

    /** Shows the fee to pay by exchange code: the code, the money and the internet bar. */
    public void showPayTip(FragmentManager fragmentManager, String code, double money, long cutOffTime,
                           String barName, String barAddress, int mode) {
        Context context = AppComponents.get().getContext();
        CommandTipDialog.Companion.newInstance(context.getString(R.string.im_pay_tip_title),
                context.getString(R.string.im_pay_tip, code, money, barName == null ? "" : barName,
                        barAddress == null ? "" : barAddress), null).show(fragmentManager, "payTipDialog");
    }

    /** Shows that the intimacy between two users rose. */
    public void showIntimateUpdate(FragmentActivity activity, IntimateUpdateEntity entity) {
        CommandTipDialog.Companion.newInstance(activity.getString(R.string.im_intimate_update_title),
                activity.getString(R.string.im_intimate_update,
                        entity.getUser() == null ? "" : entity.getUser().nickname,
                        entity.getToUser() == null ? "" : entity.getToUser().nickname,
                        entity.getIntimate().level,
                        entity.getIntimate().levelName == null ? "" : entity.getIntimate().levelName), null)
                .show(activity.getSupportFragmentManager(), "intimateUpdateDialog");
    }

    /** Shows a quality id on offer: its price number and valid time. */
    public void showTip(FragmentManager fragmentManager, String priceNumber, String validTime) {
        Context context = AppComponents.get().getContext();
        CommandTipDialog.Companion.newInstance(context.getString(R.string.im_quality_id_title),
                context.getString(R.string.im_quality_id_tip, priceNumber, validTime), null)
                .show(fragmentManager, "qualityIdTipDialog");
    }
}
