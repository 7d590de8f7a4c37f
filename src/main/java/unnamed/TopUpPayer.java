/*
 * Performs a top-up; PayComponent.topUp receives one together with a URL and a PayCallback.
 */
package unnamed;

import com.privetix.skeleton.modules.usercenter.pay.entity.TopUpOrderEntity;

public interface TopUpPayer {
    void topUp(String orderId, String totalFee, Long price, String payChannel, TopUpOrderEntity topUpOrder, PayApi.PayCallback callback);
}
