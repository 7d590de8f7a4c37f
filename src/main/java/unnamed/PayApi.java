/*
 * Declares the payment entry points that PayManager implements. attach and detach bracket use with
 * a Context, pay and payWithDetails start a payment, payOrderRx wraps a payment in a Flowable, and
 * queryPayChannels reports the available channels. Results come back through PayCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privetix.skeleton.modules.order.entity.OrderEntity;

import io.reactivex.Flowable;

public interface PayApi {

    /**
     * PayManager reports cancellation as onFail with code -2.
     */
    public interface PayCallback {
        void onFail(int code, String msg);

        void onSuccess(String data, int code, String extra);
    }

    void attach(Context context);

    void detach(Context context);

    void dismissLoading();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    Flowable<Boolean> payOrderRx(Activity activity, OrderEntity orderEntity, String orderId, String productId, String channel);

    void pay(Activity activity, String channel, int orderId, PayCallback payCallback);

    void payWithDetails(Activity activity, String orderId, String totalFee, long price, String originChannel, String title, String description, PayCallback payCallback);

    void queryPayChannels(PayCallback payCallback);
}
