package unnamed;

import android.app.Activity;

import java.lang.reflect.Field;

/**
 * The payment provider answering paid: only the tests set it, in place of the app's billing
 * stand-in.
 */
public class PaidBilling extends BillingStandIn {
    /** The channel of the last payment with details. */
    public String channel;

    @Override
    public void payWithDetails(Activity activity, String orderId, String totalFee, long price, String originChannel, String title, String description, PayResultListener listener) {
        channel = originChannel;
        super.payWithDetails(activity, orderId, totalFee, price, originChannel, title, description, listener);
    }

    @Override
    protected void answer(PayResultListener listener) {
        listener.onResult(PayResultListener.RESULT_OK, "支付成功", 20, "alipay");
    }

    /** Makes the router hand out this provider from now on. */
    public static PaidBilling install() throws ReflectiveOperationException {
        Field payComponent = Router.class.getDeclaredField("payComponent");
        payComponent.setAccessible(true);
        PaidBilling billing = new PaidBilling();
        payComponent.set(AppComponents.get().getRouter(), billing);
        return billing;
    }
}
