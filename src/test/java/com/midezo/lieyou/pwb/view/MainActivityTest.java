/*
 * Drives MainActivity under Robolectric against one backend shared by the whole class, started
 * before the first test and stopped after the last. Each test builds activities through start,
 * which records them so destroyActivities can tear them down and clear the access token before the
 * next test. Helpers read the bottom bar by child index, where 0 is home or workspace, 1 the top
 * speed page, 2 the voice room, 3 the intimate page and 4 mine, and find the one visible page in
 * the fragment container. Events are posted through EventPoster, the same way the app's own
 * subscribers receive them.
 */
package com.midezo.lieyou.pwb.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.lieyou.pwb.R;
import com.midezo.lieyou.pwb.view.tabview.MainNormalTab;
import com.privetix.skeleton.modules.app.entity.AppPollingEntity;
import com.privetix.skeleton.modules.app.entity.AppPollingEvent;
import com.privetix.skeleton.modules.app.entity.MainTabUnreadEvent;
import com.privetix.skeleton.modules.dynamic.entity.BaseHunterInfoEntity;
import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;
import backend.Backend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import unnamed.AppComponents;
import unnamed.DeviceInfo;
import unnamed.EventPoster;
import unnamed.HomeFragment;
import unnamed.LoginInfo;
import unnamed.LoginSession;
import unnamed.MainDialogEnableEvent;
import unnamed.MineFragment;
import unnamed.ResultListener;
import unnamed.VoiceRoomFragment;
import unnamed.Waits;
import unnamed.WorkspaceFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend for the whole class; pointAppHere routes the app's requests to it.
        backend = new Backend(0);
        backend.pointAppHere();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The session holds hunter info, which the workspace is for. */
    private static void beHunter() {
        AppComponents.get().getUserSession().setHunterInfo(new BaseHunterInfoEntity());
    }

    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /**
     * Lets the login that the start began finish while the backend is up, then destroys the
     * activities a test left, so they leave the event bus to the next tests.
     */
    @After
    public void destroyActivities() throws InterruptedException {
        // Up to 100 polls of 50 ms, about 5 s; if the login never completes, the loop just ends
        // and teardown goes on.
        for (int i = 0; i < 100 && !AppComponents.get().getUserSession().isLoggedIn(); i++) {
            Thread.sleep(50);
        }
        for (ActivityController<MainActivity> controller : started) {
            // Skips activities a test already destroyed itself, such as the first one in the new
            // hunter dialog test.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // The session's token is valid on this class's backend alone.
        LoginSession.getInstance().setAccessToken("");
    }

    private ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        // Runs the main-thread work that setup posted, so the tabs and the first page are in place
        // before a test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static ViewGroup bar(MainActivity activity) {
        return activity.findViewById(R.id.pnv_bottom_bar);
    }

    private static MainNormalTab tab(MainActivity activity, int index) {
        // Each child of the bar is taken to be a MainNormalTab, in tab order.
        return (MainNormalTab) bar(activity).getChildAt(index);
    }

    private static void tap(MainActivity activity, int index) {
        tab(activity, index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one fragment in the container that shows. */
    private static Fragment shownPage(MainActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in the main container count; a second visible one fails the
            // assertion, so every call also checks that switching hid the old page.
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == R.id.fl_fragment) {
                assertNull("two pages show", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static String badge(MainActivity activity, int index) {
        TextView badge = tab(activity, index).findViewById(R.id.tv_tab_badge);
        // null stands for a hidden badge, so a test can tell no count from a count text.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    private static boolean dot(MainActivity activity, int index) {
        return tab(activity, index).findViewById(R.id.v_tab_dot).getVisibility() == View.VISIBLE;
    }

    /**
     * Posts an unread count for a tab position; the tests use positive, zero and negative counts.
     */
    private static void unread(int count, int position) {
        MainTabUnreadEvent event = new MainTabUnreadEvent();
        event.setUnreadNum(count);
        event.setUnreadTabPosition(position);
        EventPoster.post(event);
    }

    private static String page() {
        // The statistics module's current page id, as the tabs report it.
        return AppComponents.get().getStatistics().getCurrentPage();
    }

    @Test
    public void tabsShowTheirPagesAndReportThem() {
        MainActivity activity = start().get();
        String[] titles = {"首页", "呼叫", "聊天室", "消息", "我的"};
        assertEquals(5, bar(activity).getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tab(activity, i).getTitle());
        }
        assertTrue(shownPage(activity) instanceof HomeFragment);

        Class<?>[] pages = {HomeFragment.class, unnamed.TopSpeedUpgradeFragment.class, VoiceRoomFragment.class,
                unnamed.IntimateFragment.class, MineFragment.class};
        // Expected statistics page ids per tab; null where this loop checks none (home is checked
        // after returning to it).
        String[] pageIds = {null, null, "2", "4", "5"};
        // Starts at 1 because home already shows; each tap must show that tab's page class and
        // leave the tab checked.
        for (int i = 1; i < 5; i++) {
            tap(activity, i);
            assertEquals(pages[i], shownPage(activity).getClass());
            assertTrue(tab(activity, i).isChecked());
            if (pageIds[i] != null) {
                assertEquals(pageIds[i], page());
            }
        }
        tap(activity, 0);
        assertEquals("1", page());
        HomeFragment home = (HomeFragment) shownPage(activity);
        View scroll = home.getView().findViewById(R.id.sv_home);
        scroll.scrollTo(0, 100);
        assertEquals(100, scroll.getScrollY());
        // Tapping home again while it shows scrolls its scroll view back to the top: 100 becomes
        // 0.
        tap(activity, 0);
        assertEquals(0, scroll.getScrollY());

        // A voice order opens on the voice room tab.
        activity.openVoiceOrder(true);
        assertTrue(tab(activity, 2).isChecked());
        assertTrue(shownPage(activity) instanceof VoiceRoomFragment);
    }

    @Test
    public void workspaceReplacesHomeAndSurvivesRecreation() {
        // Hunter info must be in the session before start, so the home page offers the workspace
        // entry clicked below.
        beHunter();
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        shownPage(activity).getView().findViewById(R.id.tv_home_workspace).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("工作台", tab(activity, 0).getTitle());
        assertTrue(shownPage(activity) instanceof WorkspaceFragment);

        // Recreation builds a new activity; the workspace must come back on tab 0, and its home
        // entry must still work through WorkspaceFragment's shared listener.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        assertEquals("工作台", tab(activity, 0).getTitle());
        assertTrue(shownPage(activity) instanceof WorkspaceFragment);

        shownPage(activity).getView().findViewById(R.id.tv_workspace_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("首页", tab(activity, 0).getTitle());
        assertTrue(shownPage(activity) instanceof HomeFragment);
    }

    @Test
    public void mineSurvivesRecreationAndMainOpenedAgainShowsHome() {
        ActivityController<MainActivity> controller = start();
        tap(controller.get(), 4);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        assertTrue(tab(activity, 4).isChecked());
        assertTrue(shownPage(activity) instanceof MineFragment);

        // A new intent carrying switchPageTag, here 9, must bring the same activity back to home
        // with tab 0 checked, and mine must still open afterwards.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra(MainActivity.switchPageTag, 9));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownPage(activity) instanceof HomeFragment);
        assertTrue(tab(activity, 0).isChecked());
        tap(activity, 4);
        assertTrue(shownPage(activity) instanceof MineFragment);
    }

    @Test
    public void hostHunterMarkedOnTheBackendKeepsHomeInsteadOfTheWorkspace() throws Exception {
        Context context = AppComponents.get().getContext();
        // Registers this device's account on the backend, marks it a hunter and a host hunter,
        // then logs in so the session gets hunter info.
        Accounts.Account account = backend.accounts.register(DeviceInfo.getDeviceId(context));
        backend.accounts.makeHunter(account, 1);
        account.hostHunter = 1;
        // An empty listener; the await below watches the session instead of a callback.
        AppComponents.get().getAccountApi().login(context, new ResultListener<String>() {
        });
        assertTrue(Waits.await(() -> AppComponents.get().getUserSession().getHunterInfo() != null));
        // Even with the cached show-workspace flag set, a host hunter must land on home.
        AppComponents.get().getPreferences().put("cache_is_show_sowkspace", true);

        MainActivity activity = start().get();
        assertEquals("首页", tab(activity, 0).getTitle());
        assertTrue(shownPage(activity) instanceof HomeFragment);
    }

    @Test
    public void workspaceEntriesShowOnceALoginAnsweredAfterHomeResumedHasEnded() throws Exception {
        String path = "/api/home/get_base_info";
        CountDownLatch answer = new CountDownLatch(1);
        // The array lets the lambda reach the Route that route returned, to answer with it once
        // the latch opens; finally puts that Route back on the path.
        Backend.Route[] baseInfo = new Backend.Route[1];
        baseInfo[0] = backend.route(path, call -> {
            // Holds the base info reply until the test opens the latch, so home has already
            // resumed without hunter info.
            answer.await();
            return baseInfo[0].answer(call);
        });
        try {
            MainActivity activity = start().get();
            View workspace = shownPage(activity).getView().findViewById(R.id.tv_home_workspace);
            View dispatch = shownPage(activity).getView().findViewById(R.id.tv_home_dispatch);
            // Both entries stay hidden while the reply is held.
            assertEquals(View.GONE, workspace.getVisibility());
            assertEquals(View.GONE, dispatch.getVisibility());

            answer.countDown();
            assertTrue(Waits.await(() -> AppComponents.get().getUserSession().getHunterInfo() != null));
            // They must appear once the late reply lands, without home resuming again.
            assertTrue(Waits.await(() -> workspace.getVisibility() == View.VISIBLE));
            assertEquals(View.VISIBLE, dispatch.getVisibility());
        } finally {
            // Opens the latch even when an assertion failed, so the backend's handler thread is
            // not left waiting.
            answer.countDown();
            backend.route(path, baseInfo[0]);
        }
    }

    @Test
    public void unreadEventsSetTheTabBadge() {
        beHunter();
        MainActivity activity = start().get();
        // At position 3, a count of 7 shows badge text 7 and no dot; 0 shows a dot and no badge;
        // -1 hides both.
        unread(7, 3);
        assertEquals("7", badge(activity, 3));
        assertFalse(dot(activity, 3));
        unread(0, 3);
        assertNull(badge(activity, 3));
        assertTrue(dot(activity, 3));
        unread(-1, 3);
        assertNull(badge(activity, 3));
        assertFalse(dot(activity, 3));

        // After switching to the workspace, the same count of 7 must show only as a dot on that
        // tab.
        shownPage(activity).getView().findViewById(R.id.tv_home_workspace).performClick();
        unread(7, 3);
        assertNull(badge(activity, 3));
        assertTrue(dot(activity, 3));
    }

    @Test
    public void newerVersionPutsUpdateDotOnMine() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        assertFalse(dot(activity, 4));
        // A stored latest version code of 2 is expected to count as newer than the running build;
        // pause and resume make the activity read it again.
        activity.getSharedPreferences("update_download", Context.MODE_PRIVATE).edit()
                .putInt("latest_version_code", 2).commit();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dot(activity, 4));
        tap(activity, 4);
        // The mine page must show its own update dot as well.
        assertEquals(View.VISIBLE, shownPage(activity).getView().findViewById(R.id.v_mine_update_dot).getVisibility());
    }

    @Test
    public void imTokenFailuresRetryAutoLoginUntilSuccess() {
        start();
        // Two failures leave the auto-login retry count at 0; the third raises it to 1, and the IM
        // token retry count then reads 3.
        LoginInfo fail = new LoginInfo("", "fail", "", "", 8);
        EventPoster.post(fail);
        EventPoster.post(fail);
        assertEquals(0, (int) AppComponents.get().getPreferences().get("AUTO_LOGIN_RETRY_TIME", 0));
        EventPoster.post(fail);
        assertEquals(1, (int) AppComponents.get().getPreferences().get("AUTO_LOGIN_RETRY_TIME", 0));
        assertEquals(3, (int) AppComponents.get().getPreferences().get("GET_IM_TOKEN_RETRY_TIME", 0));

        // A success resets both counts to 0; the -1 defaults show the keys are written as 0, not
        // removed.
        EventPoster.post(new LoginInfo("", "success", "", "", 2));
        assertEquals(0, (int) AppComponents.get().getPreferences().get("AUTO_LOGIN_RETRY_TIME", -1));
        assertEquals(0, (int) AppComponents.get().getPreferences().get("GET_IM_TOKEN_RETRY_TIME", -1));
    }

    /** How many of the dialogs shown so far carry this message. */
    private static int dialogsWith(String text) {
        int count = 0;
        // Counts over every dialog shown during the run, dismissed ones included, so counts only
        // grow.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs) {
            TextView message = dialog.findViewById(R.id.dialog_message);
            if (message != null && text.contentEquals(message.getText())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void newHunterDialogShowsOnceAndWaitsWhileDialogsAreBlocked() {
        ActivityController<MainActivity> first = start();
        String text = first.get().getString(R.string.main_new_hunter);
        AppPollingEntity entity = new AppPollingEntity();
        entity.newHunter = 1;
        EventPoster.post(new AppPollingEvent(entity));
        assertEquals(1, dialogsWith(text));
        EventPoster.post(new AppPollingEvent(entity));
        // A repeat of the same polling event must not show a second dialog.
        assertEquals(1, dialogsWith(text));

        // A later launch of an install where the dialog was not yet shown.
        first.pause().stop().destroy();
        // Clears the shown flag so the next start behaves like an install that has not shown the
        // dialog yet.
        AppComponents.get().getPreferences().put("NEW_HUNTER_DIALOG_SHOW", false);
        start();
        // With dialogs blocked, the polling event shows nothing and sets the cache flag; after
        // unblocking, any later polling event, even one without newHunter, shows the dialog and
        // clears the flag.
        EventPoster.post(new MainDialogEnableEvent(false));
        EventPoster.post(new AppPollingEvent(entity));
        assertEquals(1, dialogsWith(text));
        assertTrue(AppComponents.get().getPreferences().get("NEW_HUNTER_DIALOG_SHOW_CACHE", false));
        EventPoster.post(new MainDialogEnableEvent(true));
        EventPoster.post(new AppPollingEvent(new AppPollingEntity()));
        assertEquals(2, dialogsWith(text));
        assertFalse(AppComponents.get().getPreferences().get("NEW_HUNTER_DIALOG_SHOW_CACHE", true));
    }

    @Test
    public void welcomeNamesTheUserThenNotificationPromptOncePerDay() {
        Accounts.Account account = backend.accounts.create();
        BaseUserInfo user = new BaseUserInfo();
        user.bid = account.bid;
        // The welcome text must contain both the nickname and this formatted bid.
        user.bidFormat = "10 086";
        user.nickname = "小星";
        AppComponents.get().getAccountManager().setUserInfo(user);
        LoginSession.getInstance().setAccessToken(backend.accounts.newAccessToken(account));
        Context context = AppComponents.get().getContext();
        // Notifications are off, so closing the welcome must lead to the notification prompt.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        MainActivity activity = start().get();
        // Advances the main looper 300 ms before checking the welcome panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View welcome = activity.findViewById(R.id.rl_welcome_dialog);
        assertEquals(View.VISIBLE, welcome.getVisibility());
        String text = ((TextView) activity.findViewById(R.id.tv_welcome_text)).getText().toString();
        assertTrue(text, text.contains("小星") && text.contains("10 086"));

        String prompt = activity.getString(R.string.main_notify_tip);
        assertEquals(0, dialogsWith(prompt));
        activity.findViewById(R.id.iv_welcome_close).performClick();
        assertEquals(View.GONE, welcome.getVisibility());
        assertEquals(1, dialogsWith(prompt));
        // A second check on the same day must not prompt again.
        activity.checkNotifyOpen();
        assertEquals(1, dialogsWith(prompt));
    }

    @Test
    public void backOpensExit() {
        MainActivity activity = start().get();
        // Back must start ExitActivity and leave MainActivity running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
