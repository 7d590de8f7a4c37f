/*
 * Drives tab 1 of MainActivity under Robolectric against a local Backend, through the two steps of
 * a quick order. Helpers open the tab, poll conditions while running the main looper, look up
 * views only inside TopSpeedUpgradeFragment, tap after the double-tap guards, and pick options
 * from alert dialogs. openSecondStep chains these steps to reach the priced level list. The tests
 * cover first-step checks and coupon pricing, the pay screen an accepted order opens, the
 * no-hunter and upgrade-offer dialogs, and the error overlay with its retry. The static testsRun
 * counter moves the looper clock forward across tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.lieyou.pwb.view.MainActivity;
import com.privetix.hunter.order.R;
import com.privetix.hunter.order.view.activity.quickorder.TopSpeedPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The call tab's two-step quick order against the backend stand-in (two categories: 峡谷对战
 * without areas, 荒岛求生 with areas).
 */
@RunWith(RobolectricTestRunner.class)
public class TopSpeedUpgradeFragmentTest {
    /** ClickUtils keeps its taps across tests, so each test's clock starts past the last one's. */
    private static int testsRun;
    private Backend backend;
    private FragmentActivity activity;

    @Before
    public void startBackend() throws Exception {
        // With testsRun at 3, the third test idles three hours, so its clock is always past any
        // tap an earlier test recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(++testsRun));
        backend = new Backend(0);
        backend.pointAppHere();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Starts the app's main screen and taps its tab 1 (呼叫). */
    private void openTab() {
        // setup() runs the activity through create, start and resume before the tab is tapped.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) activity.findViewById(com.midezo.lieyou.pwb.R.id.pnv_bottom_bar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        // Backend answers arrive on worker threads, so this waits up to 10 s of real time. Before
        // each check it idles the looper so the main-thread work those answers post gets run.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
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
        // The latest toast is added to the failure because the screen reports validation and
        // request errors through toasts.
        fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** A view of the call tab (other tabs have views with the same ids). */
    private <T extends View> T view(int id) {
        // Only the first TopSpeedUpgradeFragment among the activity's fragments is searched; if
        // none is attached, the lookup throws an AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TopSpeedUpgradeFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no call tab");
    }

    /** The pay screen the call tab started for a result, or null. */
    private ShadowActivity.IntentForResult payScreen() {
        // Each call consumes entries from the queue of activities started for a result, dropping
        // any that are not TopSpeedPayActivity. A later call therefore sees only activities
        // started after the earlier call.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (started.intent.getComponent() != null
                    && TopSpeedPayActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int items(int recyclerId) {
        RecyclerView list = view(recyclerId);
        // A list with no adapter yet counts as empty, so waitFor can poll before the data loads.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps a view as a user would, later than the screen's double-tap guards. */
    private void tap(int id) {
        // Idling 1100 ms of looper time first moves the clock beyond the screen's double-tap
        // guards, so back-to-back taps in a test are not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapItem(int recyclerId, int position) {
        RecyclerView list = view(recyclerId);
        // The list is measured and laid out at 1080 px wide and at most 1920 px tall. Without
        // this, findViewHolderForAdapterPosition finds no holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a picker row and confirms the option at index. */
    private void pick(int rowId, int index) {
        tap(rowId);
        // The picker is the latest alert dialog. The option is checked first and then confirmed
        // with the positive button.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Category 0 is already selected when the tab opens, so it is not tapped. A negative area
     * skips the area picker, which is only used for a category that has areas.
     */
    private void openSecondStep(int category, int area, int segment) {
        openTab();
        waitFor("categories", () -> items(R.id.recycler_view_game) == 2);
        if (category != 0) {
            tapItem(R.id.recycler_view_game, category);
        }
        if (area >= 0) {
            pick(R.id.rl_server_area, area);
        }
        pick(R.id.rl_server_segment, segment);
        tap(R.id.tv_call_hunter);
        // The second step is ready only when its three levels are listed and a price is shown.
        waitFor("levels", () -> items(R.id.recycler_view_category) == 3 && text(R.id.tv_order_money).length() > 0);
    }

    @Test
    public void choicesLeadToLevelsAndPriceLessBestCoupon() {
        openTab();
        waitFor("categories", () -> items(R.id.recycler_view_game) == 2);
        // The first category is bound: no areas, its segment placeholder.
        assertEquals(View.GONE, view(R.id.rl_server_area).getVisibility());
        assertEquals("请选择段位", text(R.id.tv_server_segment));
        tap(R.id.tv_call_hunter);
        // With no segment chosen, the call button only raises a toast.
        assertEquals("请选择段位", ShadowToast.getTextOfLatestToast());

        tapItem(R.id.recycler_view_game, 1);
        assertEquals(View.VISIBLE, view(R.id.rl_server_area).getVisibility());
        tap(R.id.tv_call_hunter);
        // For a category with areas, the area is checked before the segment.
        assertEquals("请选择区服", ShadowToast.getTextOfLatestToast());
        pick(R.id.rl_server_area, 1);
        assertEquals("苹果区", text(R.id.tv_server_area));
        tap(R.id.tv_call_hunter);
        assertEquals("请选择段位", ShadowToast.getTextOfLatestToast());
        pick(R.id.rl_server_segment, 2);
        assertEquals("星耀", text(R.id.tv_server_segment));

        tap(R.id.tv_call_hunter);
        // Segment 星耀 (weight 3): levels cost 10 × level + 15; the first level is chosen.
        waitFor("levels", () -> items(R.id.recycler_view_category) == 3 && text(R.id.tv_order_money).length() > 0);
        assertEquals(View.VISIBLE, view(R.id.rl_second_step).getVisibility());
        assertEquals("荒岛求生-苹果区-星耀", text(R.id.tv_first_choose));
        // The first level, priced 10 × 1 + 15, is selected by default, so the price is ￥25. The
        // info line stays hidden because 25 is below the 满30减5 threshold.
        assertEquals("￥25", text(R.id.tv_order_money));
        assertEquals(View.GONE, view(R.id.tv_money_info).getVisibility());

        // 2 × 25 = 50 reaches the 满30减5 coupon; 3 × 25 = 75 also 满60减10, and only the best counts.
        tap(R.id.tv_add);
        // Once a coupon applies, the price text shows the full price, then the price after the
        // coupon.
        waitFor("coupon", () -> text(R.id.tv_order_money).equals("￥50 ￥45"));
        assertEquals("红包-￥5", text(R.id.tv_money_info));
        tap(R.id.tv_add);
        waitFor("best coupon", () -> text(R.id.tv_order_money).equals("￥75 ￥65"));
        // A third add leaves the count at 3, so the quantity stops at 3.
        tap(R.id.tv_add);
        assertEquals("3", text(R.id.tv_round_num));

        // Another level keeps the quantity: 3 × 35 = 105, less 10.
        tapItem(R.id.recycler_view_category, 1);
        waitFor("level price", () -> text(R.id.tv_order_money).equals("￥105 ￥95"));
        tap(R.id.tv_reduce);
        // Going from 3 to 2 rounds gives 2 × 35 = 70, which still reaches 满60减10, so 60 is shown.
        waitFor("fewer rounds", () -> text(R.id.tv_order_money).equals("￥70 ￥60"));
    }

    @Test
    public void acceptedOrderOpensPaymentAndPaymentResetsScreen() {
        // Registering the test device's account ahead of time lets its coin balance be set to 300,
        // which the pay screen intent must carry.
        backend.accounts.balances.put(backend.accounts.register(DeviceInfo.getDeviceId(AppComponents.get().getContext())).bid, 300);
        // Chooses category 0, with no area, and its first segment (青铜).
        openSecondStep(0, -1, 0);
        tap(R.id.tv_order);
        // A one-element array lets the waitFor lambda store the pay screen it found.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor("pay screen", () -> (started[0] = payScreen()) != null);
        Intent pay = started[0].intent;
        assertEquals(-1, pay.getIntExtra("order_id", 0));
        assertEquals("峡谷对战", pay.getStringExtra("game_name"));
        assertEquals("青铜", pay.getStringExtra("segment_name"));
        assertEquals("普通猎人", pay.getStringExtra("level_name"));
        // 15 is the price of 青铜's first level, 普通猎人.
        assertEquals(15, pay.getIntExtra("order_price", 0));
        assertEquals("the user's balance", "300", pay.getStringExtra("lieyou_coin_balance"));

        // Handing RESULT_OK back, as a finished pay screen would, hides the second step and brings
        // back the option screen.
        shadowOf(activity).receiveResult(pay, android.app.Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view(R.id.rl_second_step).getVisibility());
        waitFor("options again", () -> view(R.id.layout_all_status).getVisibility() == View.GONE);
    }

    @Test
    public void noHunterAnswerShowsItsMessage() {
        // With no hunter online at any level, the order check answers with a message dialog rather
        // than a pay screen.
        backend.topSpeed.online.replaceAll((level, count) -> 0);
        openSecondStep(0, -1, 0);
        tap(R.id.tv_order);
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog && "当前暂无猎人在线，请稍后再试".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(com.midezo.lieyou.pwb.R.id.dialog_message)).getText().toString()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView gotIt = dialog.findViewById(com.midezo.lieyou.pwb.R.id.dialog_single_button);
        assertEquals("知道了", gotIt.getText().toString());
        // No pay screen was started.
        assertEquals(null, payScreen());
    }

    @Test
    public void offeredLevelsAreTakenBeforeOnePayment() {
        // No 普通猎人 online, 4 金牌猎人: the check offers 金牌猎人 (type 2).
        backend.topSpeed.online.put(101, 0);
        backend.topSpeed.online.put(102, 4);
        openSecondStep(0, -1, 0);
        tap(R.id.tv_order);
        waitFor("offer", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog && "试下金牌猎人".equals(((TextView)
                ShadowDialog.getLatestDialog().findViewById(com.midezo.lieyou.pwb.R.id.dialog_right_button)).getText().toString()));
        // The right button takes the offered level, and the pay screen is then started for 金牌猎人
        // instead.
        ShadowDialog.getLatestDialog().findViewById(com.midezo.lieyou.pwb.R.id.dialog_right_button).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor("pay screen", () -> (started[0] = payScreen()) != null);
        assertEquals("金牌猎人", started[0].intent.getStringExtra("level_name"));
        assertEquals(25, started[0].intent.getIntExtra("order_price", 0));
        // The level_config_id extra carries the id of the offered level, which is also its key in
        // the backend's online counts.
        assertEquals(102, started[0].intent.getIntExtra("level_config_id", 0));

        // Few 金牌猎人 online and 4 王牌猎人 (type 3): taking the offer opens one pay screen.
        backend.topSpeed.online.put(102, 1);
        backend.topSpeed.online.put(103, 4);
        tap(R.id.tv_order);
        waitFor("second offer", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog && "试下王牌猎人".equals(((TextView)
                ShadowDialog.getLatestDialog().findViewById(com.midezo.lieyou.pwb.R.id.dialog_left_button)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(com.midezo.lieyou.pwb.R.id.dialog_left_button).performClick();
        waitFor("pay screen", () -> (started[0] = payScreen()) != null);
        assertEquals("王牌猎人", started[0].intent.getStringExtra("level_name"));
        assertEquals(35, started[0].intent.getIntExtra("order_price", 0));
        // After a second of looper time, no further pay screen has been started, so taking the
        // offer opened exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, payScreen());
    }

    @Test
    public void stoppedBackendShowsErrorAndRetryLoads() throws Exception {
        // The port is kept so the new Backend can listen where the app already points. Stopping
        // the first one makes the tab's first load fail.
        int port = backend.port();
        backend.stop();
        openTab();
        waitFor("error overlay", () -> view(R.id.layout_all_status).getVisibility() == View.VISIBLE
                && view(com.midezo.lieyou.pwb.R.id.asl_retry).getVisibility() == View.VISIBLE);
        assertEquals(0, items(R.id.recycler_view_game));

        // A new Backend on the same port, pointed at again, lets the retry succeed.
        backend = new Backend(port);
        backend.pointAppHere();
        tap(com.midezo.lieyou.pwb.R.id.asl_retry);
        waitFor("categories", () -> items(R.id.recycler_view_game) == 2);
        assertEquals(View.GONE, view(R.id.layout_all_status).getVisibility());
        // After a successful retry, the segment row is filled for the selected category.
        assertTrue(text(R.id.tv_server_segment).length() > 0);
    }
}
