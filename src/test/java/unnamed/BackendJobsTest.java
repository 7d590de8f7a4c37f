package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.midezo.lieyou.pwb.view.MainActivity;
import com.privetix.skeleton.modules.usercenter.login.entity.UserLoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import backend.Accounts;
import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import static unnamed.Waits.await;

/**
 * The app's start against the backend stand-in: the device registers and logs in, the main screen
 * fetches the hunter info 5 s after start, and a stopped server is survived.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    private Backend backend;
    private final List<Throwable> unhandled = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend(0);
        backend.pointAppHere();
        RxJavaPlugins.setErrorHandler(unhandled::add);
    }

    @After
    public void tearDown() {
        backend.stop();
        RxJavaPlugins.reset();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    private Accounts.Account deviceAccount() {
        Context context = AppComponents.get().getContext();
        return backend.accounts.forDevice(DeviceInfo.getDeviceId(context));
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The device's login as the app's account layer makes it at start. */
    private static String login() {
        String answer = AccountRepository.getInstance().autoLogin().timeout(10, TimeUnit.SECONDS).blockingFirst();
        return JsonUtil.fromJson(answer, UserLoginEntity.class).getBid();
    }

    @Test
    public void newDeviceGetsAnAccountAndKeepsItOnTheNextStart() {
        start();
        String bid = login();
        String firstToken = LoginSession.getInstance().getAccessToken();
        assertEquals(bid, deviceAccount().bid);
        assertEquals(deviceAccount(), backend.accounts.forAccessToken(firstToken));

        // The next start: the same device logs in again.
        start();
        assertEquals(bid, login());
        assertEquals(deviceAccount(), backend.accounts.forAccessToken(LoginSession.getInstance().getAccessToken()));
        assertNotEquals(firstToken, LoginSession.getInstance().getAccessToken());
        assertNull(backend.accounts.get(String.valueOf(Integer.parseInt(bid) + 1)));
    }

    @Test
    public void mainScreenFetchesHunterInfoAndHoldsTheHunter() throws Exception {
        start();
        login();
        // The start's own login fetches the hunter info once; let it finish first.
        await(() -> AppComponents.get().getUserSession().getUserInfo() != null);
        backend.accounts.makeHunter(deviceAccount(), 3);
        AppComponents.get().getUserSession().setHunterEntity(null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(await(() -> AppComponents.get().getUserSession().getHunterEntity() != null));
        assertTrue(String.valueOf(unhandled), unhandled.isEmpty());
    }

    @Test
    public void stoppedServerLeavesTheMainScreenUp() throws Exception {
        // The login's retry delays run on this clock, so the login gives up within the test.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        backend.stop();
        MainActivity activity = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(com.midezo.lieyou.pwb.R.id.pnv_bottom_bar));
        assertNull(AppComponents.get().getUserSession().getHunterEntity());
        assertTrue(String.valueOf(unhandled), unhandled.isEmpty());
    }
}
