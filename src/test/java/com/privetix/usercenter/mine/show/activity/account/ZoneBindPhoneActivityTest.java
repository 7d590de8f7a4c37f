/*
 * Exercises the phone binding screen in its bind, modify and find-back forms, each opened from its
 * Companion intent, against a local Backend that issues SMS codes and binds phones to accounts.
 * setUp logs in and keeps the Backend account created for this device, so tests can check its
 * phone after a submit. Each test types into the phone and code inputs, taps send and submit, and
 * waits with await for the Backend, a toast or a dialog to show the outcome.
 */
package com.privetix.usercenter.mine.show.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.privetix.usercenter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Accounts;
import backend.Backend;
import unnamed.AppComponents;
import unnamed.AppContext;
import unnamed.DeviceInfo;
import unnamed.EventPoster;
import unnamed.ResultListener;
import unnamed.TextPair;
import static unnamed.Waits.await;

/**
 * The phone binding screen in its three types against the backend stand-in, as a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneBindPhoneActivityTest {
    /**
     * An 11-digit number; the tests also use a 10-digit one that must be refused and a second
     * 11-digit one to rebind to.
     */
    private static final String PHONE = "13800138000";
    private Backend backend;
    private Accounts.Account account;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(0);
        backend.pointAppHere();
        context = AppComponents.get().getContext();
        AppComponents.get().getAccountApi().login(context, new ResultListener<String>() {
        });
        // setUp waits for the user info itself, which the bind test later reads isBindMobile from.
        assertTrue(await(() -> AppComponents.get().getAccountManager().getUserInfo() != null));
        // The login registers this device, so the Backend account found by device id is the one
        // whose phone the screen changes.
        account = backend.accounts.forDevice(DeviceInfo.getDeviceId(context));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    private static ZoneBindPhoneActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are ready for
        // typing.
        return Robolectric.buildActivity(ZoneBindPhoneActivity.class, intent).setup().get();
    }

    private static void type(ZoneBindPhoneActivity activity, int inputView, String text) {
        ((EditText) activity.findViewById(inputView).findViewById(R.id.input_view_edit)).setText(text);
    }

    private static boolean toastShown(String text) {
        // The expected text is compared against the latest toast, so with no toast yet this gives
        // false and await keeps waiting.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindTypeSendsCodeCountsDownAndBindsWithTheRightCode() throws Exception {
        ZoneBindPhoneActivity activity = open(ZoneBindPhoneActivity.Companion.createShowIntent(context));
        assertEquals("绑定手机", activity.getTitle().toString());
        type(activity, R.id.input_view_phone, PHONE);
        TextView send = activity.findViewById(R.id.tv_send_code);
        send.performClick();
        // Both must hold: the Backend has issued a code and the send button is disabled for the
        // countdown.
        assertTrue(await(() -> backend.accounts.smsCode(PHONE) != null && !send.isEnabled()));
        assertEquals("60s", send.getText().toString());
        // Ten seconds of looper time take the countdown from 60s to 50s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50s", send.getText().toString());

        // A code may start with 0, and the zero is part of it.
        String code = backend.accounts.smsCode(PHONE);
        while (!code.startsWith("0")) {
            // Each sendSmsCode call issues a new code for the number, and the last one is the one
            // typed below.
            code = backend.accounts.sendSmsCode(PHONE);
        }
        // A wrong six-digit code gets an error toast and leaves the account unbound.
        type(activity, R.id.input_view_check_num, "111111");
        activity.findViewById(R.id.btn_sms_submit).performClick();
        assertTrue(await(() -> toastShown("验证码错误")));
        assertNull(account.phone);

        type(activity, R.id.input_view_check_num, code);
        activity.findViewById(R.id.btn_sms_submit).performClick();
        assertTrue(await(() -> toastShown("绑定成功！")));
        assertEquals(PHONE, account.phone);
        assertEquals(1, AppComponents.get().getAccountManager().getUserInfo().isBindMobile);
        assertFalse(activity.isFinishing());
        // The screen waits before finishing; two seconds of looper time pass it, and it then
        // starts ZoneShowBindPhoneActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        assertEquals(ZoneShowBindPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrTenDigitNumberIsRefusedBeforeAnyRequest() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Both routes only count calls, so any request that leaves the screen shows up in
        // requests.
        backend.route("/goplay/sdk/send_ums", call -> requests.incrementAndGet());
        backend.route("/goplay/sdk/bind_phone", call -> requests.incrementAndGet());
        ZoneBindPhoneActivity activity = open(ZoneBindPhoneActivity.Companion.createShowIntent(context));
        // A code is typed first so only the phone number can be what the screen refuses.
        type(activity, R.id.input_view_check_num, "123456");

        activity.findViewById(R.id.tv_send_code).performClick();
        assertTrue(toastShown("手机号不能为空"));
        // Ten digits, one short of PHONE, fail the format check on both send and submit.
        type(activity, R.id.input_view_phone, "1380013800");
        activity.findViewById(R.id.tv_send_code).performClick();
        assertTrue(toastShown("手机号格式不正确！"));
        // The previous toast has the same text, so it is cleared to prove that submit shows its
        // own.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_sms_submit).performClick();
        assertTrue(toastShown("手机号格式不正确！"));

        // The pause and idle give any request time to reach the Backend before the count is read;
        // the send button staying enabled shows no countdown started.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, requests.get());
        assertTrue(activity.findViewById(R.id.tv_send_code).isEnabled());
    }

    @Test
    public void modifyTypeShowsTheBoundNumberAndTheLimitRightAfterBinding() throws Exception {
        // The account is bound on the Backend before the screen opens, and EXTRA_MOBILE passes the
        // number to show.
        backend.accounts.bindPhone(account, PHONE);
        ZoneBindPhoneActivity activity = open(ZoneBindPhoneActivity.Companion.createModifyIntent(context)
                .putExtra(ZoneBindPhoneActivity.EXTRA_MOBILE, PHONE));
        assertEquals("修改绑定", activity.getTitle().toString());
        String tip = ((TextView) activity.findViewById(R.id.tv_phone_not_bind_tip)).getText().toString();
        assertTrue(tip, tip.startsWith("当前绑定的手机号为13800138000，"));

        String other = "13900139000";
        type(activity, R.id.input_view_phone, other);
        activity.findViewById(R.id.tv_send_code).performClick();
        assertTrue(await(() -> backend.accounts.smsCode(other) != null));
        type(activity, R.id.input_view_check_num, backend.accounts.smsCode(other));
        activity.findViewById(R.id.btn_sms_submit).performClick();
        // Rebinding with a valid code for the other number is refused by a dialog about the
        // 72-hour wait, and the Backend keeps PHONE.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("绑定后过72小时，才可以更换绑定手机号。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertEquals(PHONE, account.phone);
    }

    /** Finds back the account bound to PHONE on the find-back page; gives the login dialog. */
    private static Dialog findBack(Backend backend, ZoneBindPhoneActivity activity) throws InterruptedException {
        // Clearing shown dialogs makes the latest dialog after submit the one this find-back
        // produced.
        ShadowDialog.reset();
        type(activity, R.id.input_view_phone, PHONE);
        activity.findViewById(R.id.tv_send_code).performClick();
        assertTrue(await(() -> backend.accounts.smsCode(PHONE) != null));
        type(activity, R.id.input_view_check_num, backend.accounts.smsCode(PHONE));
        activity.findViewById(R.id.btn_sms_submit).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void findBackTypeFindsTheAccountBoundToTheNumber() throws Exception {
        // A second account, not the logged-in one, owns PHONE, so find-back leads to it.
        Accounts.Account bound = backend.accounts.create();
        backend.accounts.bindPhone(bound, PHONE);
        ZoneBindPhoneActivity activity = open(ZoneBindPhoneActivity.Companion.createFindBackAccountIntent(context));
        assertEquals("找回账号", activity.getTitle().toString());
        Dialog dialog = findBack(backend, activity);
        assertEquals("确定在本机登录星辰互动账号：" + bound.nickname + "(ID：" + bound.bid + ")？",
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());

        // A refusal of that login reaches this screen as a "phone_find_back" event.
        EventPoster.post(new TextPair("该账号暂时无法登录", "phone_find_back"));
        // The dialog is read with no await, so handling the event shows it as soon as it is
        // posted.
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertNotNull(refusal);
        assertEquals("该账号暂时无法登录", ((TextView) refusal.findViewById(R.id.dialog_title)).getText().toString());

        // Logging in to the found account: the session becomes that account and the screen closes.
        TextView login = dialog.findViewById(R.id.dialog_left_button);
        assertEquals("确定登录", login.getText().toString());
        login.performClick();
        assertTrue(await(activity::isFinishing));
        assertEquals(bound.bid, AppContext.accountManager().getUserId());
    }

    @Test
    public void findBackDialogsOtherButtonLeavesTheAccount() throws Exception {
        // The logged-in user has no bound phone here, so the find-back dialog's right button
        // offers binding one.
        backend.accounts.bindPhone(backend.accounts.create(), PHONE);
        String current = AppContext.accountManager().getUserId();
        ZoneBindPhoneActivity activity = open(ZoneBindPhoneActivity.Companion.createFindBackAccountIntent(context));
        TextView bind = findBack(backend, activity).findViewById(R.id.dialog_right_button);
        assertEquals("绑定手机号", bind.getText().toString());
        bind.performClick();
        // That button finishes the screen at once and starts another ZoneBindPhoneActivity with no
        // extras.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoneBindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getExtras());

        // Only the local user info is marked as bound; with it the right button becomes one that
        // just dismisses the dialog.
        AppContext.accountManager().getUserInfo().isBindMobile = 1;
        activity = open(ZoneBindPhoneActivity.Companion.createFindBackAccountIntent(context));
        Dialog dialog = findBack(backend, activity);
        TextView later = dialog.findViewById(R.id.dialog_right_button);
        assertEquals("我再想想", later.getText().toString());
        later.performClick();
        // The dialog closes, the screen stays open and the user id is unchanged.
        assertFalse(dialog.isShowing() || activity.isFinishing());
        assertEquals(current, AppContext.accountManager().getUserId());
    }
}
