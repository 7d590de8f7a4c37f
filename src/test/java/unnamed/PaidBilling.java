package unnamed;

import java.lang.reflect.Field;

/**
 * The payment provider answering paid: only the tests set it, in place of the app's billing
 * stand-in.
 */
public class PaidBilling extends BillingStandIn {
    @Override
    protected void answer(PayResultListener listener) {
        listener.onResult(PayResultListener.RESULT_OK, "支付成功", 20, "alipay");
    }

    /** Makes the router hand out this provider from now on. */
    public static void install() throws ReflectiveOperationException {
        Field payComponent = Router.class.getDeclaredField("payComponent");
        payComponent.setAccessible(true);
        payComponent.set(AppComponents.get().getRouter(), new PaidBilling());
    }
}
