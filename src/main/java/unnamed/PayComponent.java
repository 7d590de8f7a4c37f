/*
 * Declares the payment component behind PayManager, marked with javax.inject's @Singleton.
 * Payments report to the PayResultListener passed in, and getPaymentSession yields the session
 * that PayManager registers its listener with. PayManager.detach calls release after clearing that
 * session.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privetix.skeleton.modules.usercenter.pay.entity.PayOrderEntity;

import javax.inject.Singleton;

@Singleton
public interface PayComponent {
    PayOrderEntity getPayOrder();

    PaymentSession getPaymentSession();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void pay(Activity activity, String id, PayResultListener payResultListener);

    void payWithDetails(Activity activity, String orderId, String totalFee, long price, String originChannel, String title, String description, PayResultListener payResultListener);

    void payWithOrder(Activity activity, String orderId, String channel, PayResultListener listener);

    void queryChannels(PayChannelListener payChannelListener);

    void recordPayResult(String totalFee, String code);

    void release();

    /**
     * Deprecated; starts a payment from a URL without any listener.
     */
    @Deprecated
    void startPay(Context context, String url);

    void topUp(TopUpPayer topUpPayer, String url, PayApi.PayCallback payCallback);
}
