package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privetix.skeleton.modules.usercenter.pay.entity.PayOrderEntity;

/**
 * Stands in for the payment provider's SDK (a billing service, not rebuilt here). It offers the
 * Alipay and WeChat channels and answers every payment unpaid, through the listener of the call,
 * as the provider does when a payment does not go through. It moves no money.
 */
public class BillingStandIn implements PayComponent, PaymentSession {
    /** The provider's channel codes: 70 WeChat, 20 Alipay. */
    private static final String CHANNELS = "70,20";
    public static final String UNPAID = "支付未完成";

    /**
     * Every payment ends here, unpaid.
     */
    protected void answer(PayResultListener listener) {
        listener.onError(PayResultListener.RESULT_FAIL, UNPAID);
    }

    @Override
    public PayOrderEntity getPayOrder() {
        // No payment is ever pending here.
        return null;
    }

    @Override
    public PaymentSession getPaymentSession() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No provider screen is opened, so no result comes back.
    }

    @Override
    public void pay(Activity activity, String id, PayResultListener payResultListener) {
        answer(payResultListener);
    }

    @Override
    public void payWithDetails(Activity activity, String orderId, String totalFee, long price, String originChannel, String title, String description, PayResultListener payResultListener) {
        answer(payResultListener);
    }

    @Override
    public void payWithOrder(Activity activity, String orderId, String channel, PayResultListener listener) {
        answer(listener);
    }

    @Override
    public void queryChannels(PayChannelListener payChannelListener) {
        payChannelListener.onChannels(CHANNELS);
    }

    @Override
    public void recordPayResult(String totalFee, String code) {
    }

    @Override
    public void release() {
    }

    @Override
    public void startPay(Context context, String url) {
    }

    @Override
    public void topUp(TopUpPayer topUpPayer, String url, PayApi.PayCallback payCallback) {
        payCallback.onFail(PayResultListener.RESULT_FAIL, UNPAID);
    }

    @Override
    public void addResultListener(PayResultListener payResultListener) {
        // Each answer goes to the listener handed in with the payment.
    }

    @Override
    public void attach(Context context) {
    }

    @Override
    public void clearState() {
    }

    @Override
    public void detach(Context context) {
    }
}
