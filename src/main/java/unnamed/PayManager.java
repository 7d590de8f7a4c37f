/*
 * Adapts the app's PayComponent to the PayApi contract. One inner PayResultHandler is registered
 * with the shared PaymentSession at construction and passed to every payment call. It closes the
 * loading dialog and translates results into the PayCallback stored by the latest pay or
 * payWithDetails call. queryPayChannels records a flag that later pay calls read to swap "wechat"
 * for "wft". detach clears the session, releases the component and drops the stored callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.privetix.skeleton.modules.order.entity.OrderEntity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class PayManager implements PayApi {
    /**
     * Only the most recent caller's callback is kept, so a second pay before the first finishes
     * redirects the first result to the second caller.
     */
    private PayApi.PayCallback callback;
    /**
     * Read once when the object is built, so AppServices and its router must be ready before a
     * PayManager is constructed.
     */
    private PaymentSession paymentSession = AppServices.getInstance().getAppRouter().getPayComponent().getPaymentSession();
    /**
     * Stays false until queryPayChannels sees a channel list containing "71"; a later query with
     * "70" but not "71" resets it to false.
     */
    private boolean wechatFtEnabled = false;
    private PayResultHandler resultHandler = new PayResultHandler();

    class PayResultHandler implements PayResultListener {
        PayResultHandler() {
        }

        /**
         * Only RESULT_OK counts as success. The handler forwards channelMsg as data, channelCode
         * as code and resultMsg as extra, an order different from its own parameters.
         */
        @Override
        public void onResult(int resultCode, String resultMsg, int channelCode, String channelMsg) {
            AppServices.getInstance().getLoadingDialog().dismiss();
            if (PayManager.this.callback != null) {
                if (resultCode == PayResultListener.RESULT_OK) {
                    PayManager.this.callback.onSuccess(channelMsg, channelCode, resultMsg);
                } else {
                    PayManager.this.callback.onFail(resultCode, resultMsg);
                }
            }
        }

        @Override
        public void onCancel() {
            AppServices.getInstance().getLoadingDialog().dismiss();
            if (PayManager.this.callback != null) {
                // Cancellation is reported as a failure with code -2, so callers need only the two
                // PayCallback methods.
                PayManager.this.callback.onFail(-2, "取消支付");
            }
        }

        @Override
        public void onError(int resultCode, String msg) {
            AppServices.getInstance().getLoadingDialog().dismiss();
            if (PayManager.this.callback != null) {
                PayManager.this.callback.onFail(resultCode, msg);
            }
        }
    }

    public PayManager() {
        this.paymentSession.addResultListener(this.resultHandler);
    }

    @Override
    public void pay(Activity activity, String channel, int orderId, PayApi.PayCallback callback) {
        // Stored before the payment starts so that the handler can reach it whenever the result
        // arrives.
        this.callback = callback;
        if ("wechat".equals(channel) && this.wechatFtEnabled) {
            channel = "wft";
        }
        AppServices.getInstance().getLoadingDialog().show(activity, "正在支付");
        // The int order id is passed on as its decimal string; for example, 42 becomes "42".
        AppServices.getInstance().getAppRouter().getPayComponent().payWithOrder(activity, "" + orderId, channel, this.resultHandler);
    }

    @Override
    public void payWithDetails(Activity activity, String orderId, String totalFee, long price, String payChannel, String title, String description, PayApi.PayCallback callback) {
        this.callback = callback;
        if ("wechat".equals(payChannel) && this.wechatFtEnabled) {
            payChannel = "wft";
        }
        AppServices.getInstance().getLoadingDialog().show(activity, "正在支付");
        AppServices.getInstance().getAppRouter().getPayComponent().payWithDetails(activity, orderId, totalFee, price, payChannel, title, description, this.resultHandler);
    }

    @Override
    public void queryPayChannels(final PayApi.PayCallback payCallback) {
        AppServices.getInstance().getAppRouter().getPayComponent().queryChannels(new PayChannelListener() {
            @Override
            public void onChannels(String channels) {
                // An empty or null list sends nothing to payCallback.
                if (!TextUtils.isEmpty(channels)) {
                    String payChannel = "";
                    // Traced: "70" gives "wechat" with the flag off, "71;20" gives "wechat;alipay"
                    // with the flag on, and "20" alone gives ";alipay" because payChannel starts
                    // empty.
                    if (channels.contains("70") || channels.contains("71")) {
                        payChannel = "wechat";
                        if (channels.contains("71")) {
                            PayManager.this.wechatFtEnabled = true;
                        } else {
                            PayManager.this.wechatFtEnabled = false;
                        }
                    }
                    if (channels.contains("20")) {
                        payChannel = payChannel + ";alipay";
                    }
                    if (payCallback != null) {
                        payCallback.onSuccess(payChannel, 0, null);
                    }
                }
            }

            @Override
            public void onError(int resultCode, String msg) {
                if (payCallback != null) {
                    payCallback.onSuccess("", 0, null);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppServices.getInstance().getAppRouter().getPayComponent().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void attach(Context context) {
        this.paymentSession.attach(context);
    }

    @Override
    public void detach(Context context) {
        // The order is: clear the session state, detach the session, release the component, then
        // drop the callback. After this, a late result only dismisses the dialog.
        this.paymentSession.clearState();
        this.paymentSession.detach(context);
        AppServices.getInstance().getAppRouter().getPayComponent().release();
        if (this.callback != null) {
            this.callback = null;
        }
    }

    @Override
    public void dismissLoading() {
        AppServices.getInstance().getLoadingDialog().dismiss();
    }

    @Override
    public Flowable<Boolean> payOrderRx(final Activity activity, final OrderEntity order, final String orderId, final String productId, final String channel) {
        // Each subscription starts a new payment. Success emits one true and completes; failure
        // becomes an ApiError carrying msg twice and the code.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                PayManager.this.payWithDetails(activity, orderId, productId, order.getOrderTime().longValue(), channel, "12001", "12000", new PayApi.PayCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        emitter.onError(new ApiError(msg, msg, code));
                    }

                    @Override
                    public void onSuccess(String data, int code, String extra) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });
            }
        }, BackpressureStrategy.BUFFER);
    }
}
