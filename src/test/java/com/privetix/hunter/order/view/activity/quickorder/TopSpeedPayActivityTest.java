/*
 * Opens the quick order pay screen with the extras a caller passes and pays through it twice
 * against a local Backend that records placed orders: once unpaid, then once with PaidBilling
 * installed. tapPay() taps the pay button and runs the main looper until the screen finishes or a
 * new toast appears, which is how each answer is detected. A second screen built from the same
 * intent then gets the refusal for the coupon already used.
 */
package com.privetix.hunter.order.view.activity.quickorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.privetix.hunter.order.R;
import com.privetix.hunter.order.data.entity.CouponEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;
import unnamed.AppComponents;
import unnamed.BillingStandIn;
import unnamed.LoginSession;
import unnamed.PaidBilling;
import unnamed.ResultListener;

import static unnamed.Waits.await;

/**
 * The quick order's pay screen, for a logged-in user: it places the order once and ends with
 * RESULT_OK only when the payment layer reports it paid.
 */
@RunWith(RobolectricTestRunner.class)
public class TopSpeedPayActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(0);
        backend.pointAppHere();
        AppComponents.get().getAccountApi().login(AppComponents.get().getContext(), new ResultListener<String>() {
        });
        // The tests need a logged-in session, so setUp waits until the login has stored an access
        // token.
        assertTrue(await(() -> LoginSession.getInstance().getAccessToken() != null));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void tapPay(Activity activity) {
        // The main looper clock moves on 1.1 s before the tap, so a second tap on the same screen
        // comes over a second after the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        activity.findViewById(R.id.tv_pay).performClick();
        long end = System.currentTimeMillis() + 10_000;
        // The count is taken before the loop so only a toast from this tap ends it; the screen
        // finishing ends it too, and 10 s without either fails.
        int shown = ShadowToast.shownToastCount();
        while (!activity.isFinishing() && ShadowToast.shownToastCount() == shown) {
            if (System.currentTimeMillis() > end) {
                fail("no answer to the payment");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void placesOrderOnceAndReturnsOkOnlyWhenPaid() throws Exception {
        ArrayList<CouponEntity> coupons = new ArrayList<>();
        coupons.add(new CouponEntity(1, "满30减5", 5));
        // What the call tab hands over for 2 rounds of 普通猎人 (15 each) in 峡谷对战, segment 青铜.
        Intent intent = new Intent(AppComponents.get().getContext(), TopSpeedPayActivity.class)
                .putExtra("service_type", "游戏上分").putExtra("game_name", "峡谷对战").putExtra("area_name", "")
                .putExtra("segment_name", "青铜").putExtra("number", 2).putExtra("level_config_id", 101)
                .putExtra("level_name", "普通猎人").putExtra("coupon_List", coupons).putExtra("order_price", 30)
                .putExtra("order_id", -1).putExtra("game_id", 1)
                .putExtra("CONFIG_JSON", "[{\"id\":15,\"configId\":1,\"weight\":1,\"option\":\"青铜\"}]");
        Activity activity = Robolectric.buildActivity(TopSpeedPayActivity.class, intent).setup().get();
        assertEquals("峡谷对战-青铜", ((TextView) activity.findViewById(R.id.tv_pay_choice)).getText().toString());
        // The coupon takes 5 off the order price of 30, so the screen shows ￥25.
        assertEquals("￥25", ((TextView) activity.findViewById(R.id.tv_pay_amount)).getText().toString());

        tapPay(activity);
        assertEquals(BillingStandIn.UNPAID, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The first tap places one order, recorded as 1 to 25, and the unpaid answer leaves the
        // screen open.
        assertEquals(Collections.singletonMap(1, 25), backend.topSpeed.orders);

        PaidBilling.install();
        // The second tap pays without placing another order, so the map still has one entry.
        tapPay(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("the order is placed once", 1, backend.topSpeed.orders.size());

        // The coupon went with the order: another order with it is refused, and the screen says so.
        Activity again = Robolectric.buildActivity(TopSpeedPayActivity.class, intent).setup().get();
        // The new screen's tap gets the refusal as its toast, which ends tapPay.
        tapPay(again);
        assertEquals("红包不存在或已使用", ShadowToast.getTextOfLatestToast());
    }
}
