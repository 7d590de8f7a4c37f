/*
 * Drives the coin recharge screen through Robolectric against a local Backend that holds a balance
 * of 250 for account BID and records recharge orders and info requests. Each test opens the screen
 * with open(), which waits until the tier list has its six items and then lays the window out so
 * tiles can be looked up by position. Taps and typing go through tile(), typeCustom() and pay(),
 * and the total price is read back through payCount(). Prices follow 10 fen a coin, so 100 coins
 * show as "10元" on the tile and "￥10.0" in the total.
 */
package com.privetix.hunter.order.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privetix.hunter.order.R;
import com.privetix.skeleton.modules.usercenter.login.entity.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Backend;
import unnamed.AppComponents;
import unnamed.BillingStandIn;
import unnamed.PaidBilling;
import unnamed.PayChannels;

/**
 * The coin recharge screen against the backend stand-in (tiers of 60, 100 (the default), 300,
 * 680 and 980 coins at 10 fen a coin, then the custom tile) and the billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinRechargeActivityTest {
    private static final String BID = "100001";
    /**
     * Adapter position of the custom tile: the five tiers take positions 0 to 4, which is why
     * open() waits for six items.
     */
    private static final int CUSTOM = 5;

    private Backend backend;
    private CoinRechargeActivity activity;

    @Before
    public void setUp() throws Exception {
        // A new Backend for each test, stopped in tearDown, so orders and request counts start
        // empty.
        backend = new Backend(0);
        backend.pointAppHere();
        backend.accounts.balances.put(BID, 250);
        // Only bid is set; it is the same key as the Backend balance above, which the screen then
        // shows as 250.
        UserDataEntity user = new UserDataEntity();
        user.bid = BID;
        AppComponents.get().getAccountManager().setUserData(user);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open() {
        // setup() runs create, start and resume, so the screen has begun loading its recharge info
        // before the wait starts.
        activity = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        waitFor("the recharge info", () -> items() == 6);
        layout();
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        // The limit is wall-clock time because the Backend answers on other threads.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs whatever those threads posted to the main thread, so the condition
            // sees the screen's latest state.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    private int items() {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.rv_recharge_number)).getAdapter();
        // A null adapter counts as zero items, so waitFor keeps polling instead of throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Giving the decor view an exact 1080 by 1920 size and laying it out makes the
        // RecyclerView bind holders; without that findViewHolderForAdapterPosition gives null and
        // tile() throws.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private View tile(int position) {
        RecyclerView list = activity.findViewById(R.id.rv_recharge_number);
        // Only positions with a bound holder are found, so callers lay out again after any click
        // that may rebind the list.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String payCount() {
        return text(activity.getWindow().getDecorView(), R.id.tv_pay_count);
    }

    /** Taps the custom tile and types the number of coins into it. */
    private void typeCustom(String coins) {
        // The click goes to v_cover; the enabled check below confirms it opens the custom field
        // for typing.
        tile(CUSTOM).findViewById(R.id.v_cover).performClick();
        // The selection change may rebind the tile, so the list is laid out before the field is
        // looked up again.
        layout();
        EditText field = tile(CUSTOM).findViewById(R.id.et_coin_count);
        assertTrue(field.isEnabled());
        field.setText(coins);
        // Idling lets work posted from the text change update the total before callers read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pay() {
        activity.findViewById(R.id.tv_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsBalanceAndTiersWithTheDefaultTierSelected() {
        open();
        assertEquals("250", text(activity.getWindow().getDecorView(), R.id.tv_coin_balance));
        assertEquals("100", text(tile(1), R.id.tv_coin_count));
        // Tile 1 is the default 100-coin tier: 100 coins at 10 fen is 1000 fen, "10元" on the tile
        // and "￥10.0" in the total.
        assertEquals("10元", text(tile(1), R.id.tv_pay_count));
        assertEquals("￥10.0", payCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_alipay_selected).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_wechat_selected).getVisibility());
    }

    @Test
    public void aTierAndACustomAmountSetThePrice() {
        open();
        tile(0).findViewById(R.id.root_item).performClick();
        layout();
        // Tile 0 is 60 coins: 600 fen, so "6元" and "￥6.0".
        assertEquals("6元", text(tile(0), R.id.tv_pay_count));
        assertEquals("￥6.0", payCount());

        // 150 custom coins are 1500 fen, so the total becomes "￥15.0".
        typeCustom("150");
        assertEquals("￥15.0", payCount());
    }

    @Test
    public void aCustomAmountPastIntRangeIsClampedOnceAndKeptForTheNextTap() {
        open();
        // 99999999999 is past Integer.MAX_VALUE (2147483647); the screen shows one toast and uses
        // its top of 1000000 coins, which at 10 fen is 10000000 fen, "￥100000.0".
        typeCustom("99999999999");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("充值金额最高为1000000猎游币", ShadowToast.getTextOfLatestToast());
        assertEquals("￥100000.0", payCount());

        // Choosing tier 0 and then the custom tile again brings back ￥100000.0, so the clamped
        // amount is what the tile keeps.
        tile(0).findViewById(R.id.root_item).performClick();
        layout();
        tile(CUSTOM).findViewById(R.id.v_cover).performClick();
        assertEquals("￥100000.0", payCount());
    }

    @Test
    public void weChatIsChosenOnlyWhenItsClientIsInstalled() {
        open();
        activity.findViewById(R.id.rl_wechat_pay).performClick();
        // Without the package the tap only toasts, and the selection stays on iv_alipay_selected.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_alipay_selected).getVisibility());

        installWeChat();
        activity.findViewById(R.id.rl_wechat_pay).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_wechat_selected).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_alipay_selected).getVisibility());
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        // Robolectric's package manager then reports this package name as installed to the screen.
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void theFirstChannelOfferedIsChosenAtLoadAndPaysThrough() throws Exception {
        // PaidBilling is installed before the screen opens; it records the channel a payment went
        // through.
        PaidBilling billing = PaidBilling.install();
        installWeChat();
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_wechat_selected).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_alipay_selected).getVisibility());
        pay();
        // channel stays null until the payment reaches billing, which happens off the main thread.
        waitFor("the payment", () -> billing.channel != null);
        assertEquals(PayChannels.wechat(), billing.channel);
    }

    @Test
    public void fewerThan100CoinsAreRefused() {
        open();
        // 50 is under the 100-coin minimum the toast states, so the tap stops before any order
        // reaches the Backend.
        typeCustom("50");
        pay();
        assertEquals("充值金额最低为100星途币", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.coinRecharge.orders.isEmpty());
    }

    @Test
    public void payingNeedsTheAgreementTicked() {
        open();
        ((CheckBox) activity.findViewById(R.id.cb_agree_protocol)).setChecked(false);
        pay();
        assertEquals("请阅读并勾选《星途充值协议》，才可以进行支付。", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.coinRecharge.orders.isEmpty());
    }

    @Test
    public void anUnpaidOrderIsToldAndTheBalanceStays() {
        open();
        pay();
        // Without PaidBilling the payment comes back unpaid, and the screen shows that answer as a
        // toast.
        waitFor("the unpaid answer", () -> BillingStandIn.UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.coinRecharge.orders.size());
        // The order carries the price in fen (100 coins at 10 fen is 1000) and the coin count
        // apart from it.
        assertEquals(1000, backend.coinRecharge.orders.get(0).amount);
        assertEquals(100, backend.coinRecharge.orders.get(0).lieyouCoin);
        assertEquals(250, backend.accounts.balance(BID));
        assertEquals("250", text(activity.getWindow().getDecorView(), R.id.tv_coin_balance));
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aPaidOrderIsToldReloadedAndReturnsOk() throws Exception {
        PaidBilling.install();
        open();
        pay();
        // After a paid order the screen asks for its recharge info again, so the Backend's count
        // for BID goes from 1 at open to 2.
        waitFor("the recharge info again", () -> backend.coinRecharge.infoRequests.get(BID) == 2);
        assertTrue(ShadowToast.showedToast("充值成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
