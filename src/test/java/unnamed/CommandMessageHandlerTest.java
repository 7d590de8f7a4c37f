package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.lieyou.pwb.R;
import com.midezo.lieyou.pwb.view.MainActivity;
import com.privetix.hunter.order.view.activity.quickorder.QuickMatchSuccessActivity;
import com.privetix.skeleton.modules.order.entity.OrderEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import backend.Accounts;
import backend.Backend;
import im.coco.sdk.message.CocoMessage;
import static unnamed.Waits.await;

/**
 * IM command messages queued on the backend stand-in for the logged-in user, as the app's IM
 * client pulls them (on login, on sync and by itself while logged in) and hands them to
 * CommandMessageHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandMessageHandlerTest {
    private Backend backend;
    /**
     * The device's account on this backend; every command queued by queue is addressed to its bid.
     */
    private Accounts.Account account;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // An earlier test may have left EventBus's main-thread poster with a delivery pending when
        // the looper was reset; it then delivers nothing from a background thread until it runs.
        Field mainThreadPoster = EventBus.class.getDeclaredField("mainThreadPoster");
        // The field is private to EventBus, so reflection must open it before reading the poster.
        mainThreadPoster.setAccessible(true);
        Handler poster = (Handler) mainThreadPoster.get(EventBus.getDefault());
        // One empty message gives the poster a run on the main looper, so a delivery stuck from an
        // earlier test is released before this test posts events.
        poster.sendMessage(poster.obtainMessage());
        backend = new Backend(0);
        backend.pointAppHere();
        context = AppComponents.get().getContext();
        // The listener overrides nothing; the test follows the session state instead of a
        // callback.
        AppComponents.get().getAccountApi().login(context, new ResultListener<String>() {
        });
        // await yields false on timeout, so a login that never ends with both the logged-in flag
        // and a non-empty itk fails in setup rather than in each test.
        assertTrue(await(() -> AppComponents.get().getUserSession().isLoggedIn()
                && !TextUtils.isEmpty(AppComponents.get().getUserSession().getItk())));
        // Looked up only after the login, which is when a new device's account exists on the
        // backend.
        account = backend.accounts.forDevice(DeviceInfo.getDeviceId(context));
    }

    @After
    public void tearDown() {
        // Logging the IM client out first ends the pulls it makes on its own while logged in,
        // before the server behind them stops.
        AppComponents.get().getImModule().getClient().logout();
        backend.stop();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    private void queue(String type, String typed, String fields) {
        // Builds the command by concatenation: queue("MatchStatusChangeMessage", "APPSVR",
        // "\"code\":3") queues
        // {"messageType":"MatchStatusChangeMessage","typed":"APPSVR","code":3}. An empty fields
        // string leaves only the two keys. Nothing is escaped, so fields must already be valid
        // JSON members.
        backend.queueCommand(account.bid, "{\"messageType\":\"" + type + "\",\"typed\":\"" + typed + "\""
                + (fields.isEmpty() ? "" : "," + fields) + "}");
    }

    private static MatchManager matchManager() {
        return AppComponents.get().getMatchModule().getMatchManager();
    }

    private static boolean inMessageStore(String senderId, String messageId) {
        // Linear scan that matches sender and message id together; calling equals on the arguments
        // lets stored messages have null ids.
        for (CocoMessage message : ImRepository.getMessageStore().getMessages()) {
            if (senderId.equals(message.getSenderId()) && messageId.equals(message.getMessageId())) {
                return true;
            }
        }
        return false;
    }

    /** The text of the dialog shown under tag, or null while none shows. */
    private static String dialogText(MainActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null covers a missing fragment, a fragment of another type, a dialog not yet created and
        // one no longer showing, so await can poll this until the dialog is up.
        if (!(fragment instanceof DialogFragment) || ((DialogFragment) fragment).getDialog() == null
                || !((DialogFragment) fragment).getDialog().isShowing()) {
            return null;
        }
        // The message is read from the platform's android.R.id.message view inside the dialog.
        TextView message = ((DialogFragment) fragment).getDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void mainScreenShowsTheDotAndTipsOfTheMessagesItSyncs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dot of the bottom bar's third tab, at child index 2.
        View dot = ((ViewGroup) activity.findViewById(R.id.pnv_bottom_bar)).getChildAt(2).findViewById(R.id.v_tab_dot);
        shadowOf(Looper.getMainLooper()).idle();
        // The dot starts hidden, so its later visibility can only come from the queued messages.
        assertEquals(View.GONE, dot.getVisibility());
        queue("VoiceRoomDynamicMessage", "APPSVR", "\"type\":1");
        queue("NewQualityIDMessage", "APPSVR", "\"priceNumber\":\"88888\",\"validTime\":30");
        queue("ExchangeFeeMessage", "APPSVR", "\"conversionCode\":\"AB12\",\"conversionMoney\":15.5");
        // refreshMainState makes the pull; the three messages must then raise the dot and both tip
        // dialogs.
        activity.refreshMainState();
        assertTrue(await(() -> dot.getVisibility() == View.VISIBLE
                && dialogText(activity, "qualityIdTipDialog") != null && dialogText(activity, "payTipDialog") != null));
        String tip = dialogText(activity, "qualityIdTipDialog");
        assertTrue(tip, tip.contains("88888") && tip.contains("30"));
        String payTip = dialogText(activity, "payTipDialog");
        // 15.5 is expected as "15.50", so the pay tip shows the amount with two decimals.
        assertTrue(payTip, payTip.contains("AB12") && payTip.contains("15.50"));
    }

    @Test
    public void storesAndMatchStatusFollowTheMessagesOfTheAppServerAlone() throws Exception {
        // Both messages are queued before the IM login, so the login's own pull delivers them.
        queue("NewFansMessage", "CHAT", "\"senderId\":\"u9\",\"messageId\":\"m1\"");
        queue("MatchStatusChangeMessage", "APPSVR", "\"code\":3");
        AppComponents.get().getImModule().getClient().login();
        // The CHAT-typed fan message still lands in the message store.
        assertTrue(await(() -> inMessageStore("u9", "m1") && matchManager().getMatchStatus() == 3));

        queue("IMDeleteMessage", "APPSVR", "\"delSenderId\":\"u9\",\"delMessageId\":\"m1\"");
        queue("MatchStatusChangeMessage", "APPSVR", "");
        // Of the two status changes here, the one without a code comes from the app server and the
        // one with code 5 comes from chat.
        queue("MatchStatusChangeMessage", "CHAT", "\"code\":5");
        queue("MatchLikeMeEventMessage", "APPSVR", "\"bid\":\"u8\"");
        AppComponents.get().getImModule().getClient().syncMessages(1);
        // The like message is queued last, so waiting on its count gives the earlier ones in the
        // batch time to be handled.
        assertTrue(await(() -> matchManager().getLikeCount() == 1));
        assertFalse(inMessageStore("u9", "m1"));
        // Status 0 comes from the APPSVR change with no code; the CHAT-typed change to 5 after it
        // leaves the status alone.
        assertEquals(0, matchManager().getMatchStatus());
    }

    @Test
    public void messagesQueuedLaterArriveWithoutSyncAndAMalformedOneStopsNoOther() throws Exception {
        queue("MatchStatusChangeMessage", "APPSVR", "\"code\":3");
        AppComponents.get().getImModule().getClient().login();
        assertTrue(await(() -> matchManager().getMatchStatus() == 3));

        // No sync follows these; the logged-in client's own pulls must bring them.
        queue("MatchLikeMeEventMessage", "APPSVR", "\"bid\":\"u8\"");
        // A non-numeric code between two valid messages; reaching status 5 shows it stopped
        // neither its neighbour nor the like.
        queue("MatchStatusChangeMessage", "APPSVR", "\"code\":\"abc\"");
        queue("MatchStatusChangeMessage", "APPSVR", "\"code\":5");
        assertTrue(await(() -> matchManager().getLikeCount() == 1 && matchManager().getMatchStatus() == 5));
    }

    @Test
    public void newOrderOpensMatchSuccessWhenTheOrderCacheIsReadyElseWaitsInIt() throws Exception {
        // The Robolectric shadow of the application records started activities, and the screen
        // that opens is read from it.
        Application application = (Application) context;
        OrderCacheBusiness cache = OrderModules.Companion.getInstance().getOrderCacheBusiness();
        // %s takes the order id; the user's nickname and the order are then read back as extras of
        // the opened screen.
        String order = "\"title\":\"新订单\",\"user\":{\"bid\":\"u7\",\"nickname\":\"小王\"},\"order\":{\"orderId\":\"%s\"}";
        AppComponents.get().getImModule().getClient().login();
        // The cache must be ready first; this is the case where a new order opens the match
        // success screen at once.
        assertTrue(await(cache::isReady));
        queue("NewOrderMessage", "APPSVR", String.format(order, "o1"));
        AppComponents.get().getImModule().getClient().syncMessages(1);
        assertTrue(await(() -> shadowOf(application).peekNextStartedActivity() != null));
        Intent opened = shadowOf(application).getNextStartedActivity();
        assertEquals(QuickMatchSuccessActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("小王", opened.getStringExtra(OrderExtraKeys.userNickname));
        assertEquals("o1", opened.<OrderEntity>getParcelableExtra(OrderExtraKeys.order).orderId);

        // With the cache cleared the order waits; the like message queued after it shows the batch
        // was handled before the check that nothing started.
        cache.clear();
        queue("NewOrderMessage", "APPSVR", String.format(order, "o2"));
        queue("MatchLikeMeEventMessage", "APPSVR", "\"bid\":\"u8\"");
        AppComponents.get().getImModule().getClient().syncMessages(1);
        assertTrue(await(() -> matchManager().getLikeCount() == 1));
        assertNull(shadowOf(application).getNextStartedActivity());

        // A fresh login makes the cache ready again, and the waiting order o2 then opens the
        // screen.
        AppComponents.get().getImModule().getClient().login();
        assertTrue(await(() -> shadowOf(application).peekNextStartedActivity() != null));
        assertEquals("o2", shadowOf(application).getNextStartedActivity()
                .<OrderEntity>getParcelableExtra(OrderExtraKeys.order).orderId);
    }
}
