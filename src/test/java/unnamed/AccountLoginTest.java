/*
 * Tests the app's login flow as MainActivity starts it, against a local Backend on a chosen or
 * free port, watching results as LoginInfo events that onLogin queues. The computation scheduler
 * is replaced with a TestScheduler so retry waits pass as await() moves its clock; await also
 * idles the main looper and sleeps briefly for the Backend's threads. Because EventBus and the
 * scheduler plugins are JVM-wide, setUp and tearDown register and unregister this test, clear
 * EventBus's main-thread poster flag, destroy the MainActivity and reset RxJavaPlugins, so nothing
 * carries over to the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.midezo.lieyou.pwb.R;
import com.midezo.lieyou.pwb.view.MainActivity;
import com.privetix.usercenter.userstates.show.KickOutDialogActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.function.Supplier;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The login engine as the main screen runs it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    /**
     * Filled from EventBus and drained by awaitLogin; a thread-safe queue, so posts from any
     * thread can add to it.
     */
    private final BlockingQueue<LoginInfo> logins = new LinkedBlockingQueue<>();
    /** The login retries' 3 s waits run on this clock, which the waits below move on. */
    private final TestScheduler timers = new TestScheduler();
    private Backend backend;
    /** Destroyed after the test, so that it answers no later test's login results. */
    private ActivityController<MainActivity> main;

    @Subscribe
    public void onLogin(LoginInfo info) {
        // Every LoginInfo is queued whatever its type or status; awaitLogin picks out the one it
        // needs.
        logins.add(info);
    }

    @Before
    public void setUp() throws Exception {
        // Set before anything builds Rx timers, so every delay on the computation scheduler uses
        // the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        releaseMainDeliveries();
        EventPoster.register(this);
    }

    /**
     * EventBus is one object for the JVM too: a main-thread delivery that a test left queued when
     * its looper was reset would hold back every later one.
     */
    private static void releaseMainDeliveries() throws Exception {
        // The field names are EventBus internals: its main-thread poster sends a new message to
        // its handler only while handlerActive is false, so a true flag left over would hold every
        // later delivery.
        Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
        posterField.setAccessible(true);
        Object poster = posterField.get(EventBus.getDefault());
        Field active = poster.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        active.setBoolean(poster, false);
    }

    @After
    public void tearDown() throws Exception {
        EventPoster.unregister(this);
        if (main != null) {
            main.pause().stop().destroy();
        }
        // Idling runs the work the teardown posted before the flag is cleared again.
        idle();
        releaseMainDeliveries();
        if (backend != null) {
            backend.stop();
        }
        // Only the down-backend test sets this property, but clearing it each time keeps later
        // tests off a closed port.
        System.clearProperty("backend.hosts");
        RxJavaPlugins.reset();
    }

    private void startBackend(int port) throws Exception {
        backend = new Backend(port);
        backend.pointAppHere();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread and the retry clock until the value is there (10 s at most). */
    private <T> T await(Supplier<T> value) throws InterruptedException {
        // The deadline is wall-clock time while each loop moves the test clock 1 s, so a 3 s retry
        // wait passes after three loops.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            T result = value.get();
            // Only a non-null value ends the wait, so callers turn a boolean into true or null.
            if (result != null) {
                return result;
            }
            timers.advanceTimeBy(1, TimeUnit.SECONDS);
            // The real sleep lets the Backend's threads answer between checks.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private LoginInfo awaitLogin(String status, int type) throws InterruptedException {
        Predicate<LoginInfo> wanted = info -> status.equals(info.getStatus()) && info.getType() == type;
        // Only earlier results of the same type are dropped: the IM login's may come first.
        return await(() -> {
            // The queue's iterator is weakly consistent, so removing entries during the loop
            // throws no ConcurrentModificationException; a same-type result with another status is
            // removed and skipped.
            for (LoginInfo info : logins) {
                if (info.getType() == type) {
                    logins.remove(info);
                    if (wanted.test(info)) {
                        return info;
                    }
                }
            }
            return null;
        });
    }

    /** The login window that showed, open or closed since. */
    private static AuthOptions shownWindow() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AuthOptions) {
                return (AuthOptions) dialog;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private MainActivity startMain() {
        // The controller is kept in main so tearDown can destroy the activity.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main.get();
    }

    @Test
    public void firstStartRegistersAndLogsInWithNoInput() throws Exception {
        startBackend(0);
        // The stored retry count starts at 2; MainActivity's handling of the success resets it to
        // 0, which the wait below checks.
        AppComponents.get().getPreferences().put("AUTO_LOGIN_RETRY_TIME", 2);
        MainActivity activity = startMain();

        AuthOptions window = shownWindow();
        assertNotNull("no login window", window);
        // The login window opens with its progress bar showing while the first login runs with no
        // input.
        assertEquals(View.VISIBLE, window.findViewById(R.id.pb_auth_progress).getVisibility());

        LoginInfo success = awaitLogin("success", 2);
        String bid = backend.accounts.forDevice(DeviceInfo.getDeviceId(activity)).bid;
        // Ext2 of the success carries the bid the Backend gave this device's account.
        assertEquals(bid, success.getExt2());
        assertTrue(success.isLoggedIn());
        idle();
        assertFalse(window.isShowing());
        // MainActivity's LoginInfo handler took the success.
        await(() -> AppComponents.get().getPreferences().get("AUTO_LOGIN_RETRY_TIME", -1) == 0 ? true : null);

        UserSession session = AppComponents.get().getUserSession();
        assertTrue(session.isLoggedIn());
        assertEquals(bid, session.getUserId());
        assertEquals(bid, AppComponents.get().getAccountManager().getUserInfo().bidFormat);
        // The type 8 success is awaited before itk is read, which is then "im-" followed by the
        // bid.
        awaitLogin("success", 8);
        assertEquals("im-" + bid, session.getItk());

        // A later start logs in with the kept token, to the same account.
        String token = LoginSession.getInstance().getAccessToken();
        AppComponents.get().getUserStore().clear();
        // Clearing the user store and calling showLogin again gives a success for the same bid
        // with a new access token.
        AppComponents.get().getLoginManager().showLogin(activity, null, true, false);
        assertEquals(bid, awaitLogin("success", 2).getExt2());
        assertFalse(token.equals(LoginSession.getInstance().getAccessToken()));
    }

    @Test
    public void anExpiredLoginTriesTheStoredCredentialsOnceThenFails() throws Exception {
        startBackend(0);
        AtomicInteger requests = new AtomicInteger();
        // Every register or login call fails with code 6002 and is counted.
        Backend.Route expired = call -> {
            requests.incrementAndGet();
            throw new Backend.Failure(6002, "登录已失效");
        };
        backend.route("/goplay/sdk/auto_register", expired);
        backend.route("/goplay/sdk/auto_login", expired);
        int[] failure = {0};
        // The code is held in an array so the callback can write it; await ends once it is
        // non-zero.
        AppComponents.get().getAccountApi().login(RuntimeEnvironment.getApplication(), new SimpleCallback<String>() {
            @Override
            public void onFailure(int code, String message) {
                failure[0] = code;
            }
        });
        await(() -> failure[0] != 0 ? failure : null);
        assertEquals(6002, failure[0]);
        // Two calls reach the failing routes before the callback gets 6002.
        assertEquals(2, requests.get());
    }

    @Test
    public void logoutEndsTheSessionAndTheImTokenCallbackStillAnswers() throws Exception {
        startBackend(0);
        startMain();
        awaitLogin("success", 2);
        // The IM token request that the login starts must end first: one in flight drops a second.
        awaitLogin("success", 8);
        AppComponents.get().getAccountApi().logout(RuntimeEnvironment.getApplication());
        idle();
        assertFalse(AppComponents.get().getUserSession().isLoggedIn());
        // Logout sets the access token to the empty string.
        assertEquals("", LoginSession.getInstance().getAccessToken());

        // With no token kept, asking for the IM token registers the device again and answers.
        int[] answers = {0};
        AppComponents.get().getAccountApi().addLoginListener(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String itk) {
                answers[0]++;
            }

            @Override
            public void onFailure(int code, String message) {
                answers[0]++;
            }
        });
        // The wait ends at the first answer, whether success or failure.
        await(() -> answers[0] == 1 ? answers : null);
    }

    @Test
    public void withTheBackendDownTheRetryWindowLogsInOnceItIsBack() throws Exception {
        int port;
        // Binding port 0 on loopback yields a free port, and closing the socket leaves nothing
        // listening there.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // Every host is mapped to that closed port, so each login request fails to connect.
        System.setProperty("backend.hosts", "*=127.0.0.1:" + port);
        // Earlier automatic retries have run out, so the next failure opens the retry window.
        AppComponents.get().getPreferences().put("AUTO_LOGIN_RETRY_TIME", 5);
        startMain();

        // The window counts only while it is showing with the timeout text, not while it still
        // shows progress.
        AuthOptions retry = await(() -> {
            Dialog window = ShadowDialog.getLatestDialog();
            return window instanceof AuthOptions && window.isShowing()
                    && text(window, R.id.tv_auth_content).equals("连接超时，请重试") ? (AuthOptions) window : null;
        });
        assertEquals(View.VISIBLE, retry.findViewById(R.id.btn_auth_retry).getVisibility());
        assertFalse(AppComponents.get().getUserSession().isLoggedIn());

        // A Backend on the same port answers the retry tap.
        startBackend(port);
        retry.findViewById(R.id.btn_auth_retry).performClick();
        awaitLogin("success", 2);
        idle();
        assertFalse(retry.isShowing());
        assertTrue(AppComponents.get().getUserSession().isLoggedIn());
    }

    @Test
    public void kickedOutUserSeesTheServersMessage() throws Exception {
        startBackend(0);
        String message = "当前帐号已在其他设备上登录";
        // The kick-out is set on the Backend before the main screen starts; bid=* and the
        // URL-encoded message form the POST body.
        HttpURLConnection post = (HttpURLConnection) new URL("http://" + backend.address() + "/backend/account/kick_out").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("bid=*&message=" + java.net.URLEncoder.encode(message, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        MainActivity activity = startMain();
        awaitLogin("success", 2);
        Intent kickOut = await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Started activities are taken in order and skipped until one names
            // KickOutDialogActivity; if none has started yet null is returned and await keeps
            // going.
            while (next != null && (next.getComponent() == null
                    || !KickOutDialogActivity.class.getName().equals(next.getComponent().getClassName()))) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            return next;
        });
        assertFalse(AppComponents.get().getUserSession().isLoggedIn());

        // The kick-out screen built from that intent shows the message given to the Backend.
        Activity dialog = Robolectric.buildActivity(KickOutDialogActivity.class, kickOut).setup().get();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_kick_out_content)).getText().toString());
    }

    @Test
    public void loginCheckerRunsTheActionOnceLoggedIn() throws Exception {
        startBackend(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] runs = {0};
        AppComponents.get().getLoginChecker().check(activity, () -> runs[0]++);
        // Before any login the action has not run; it runs once the login the check started
        // succeeds.
        assertEquals(0, runs[0]);
        await(() -> runs[0] == 1 ? runs : null);

        AppComponents.get().getLoginChecker().check(activity, () -> runs[0]++);
        // Now logged in, the second check runs the action straight away.
        assertEquals(2, runs[0]);
    }
}
