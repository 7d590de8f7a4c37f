/*
 * Each test starts its own backend and stops it afterwards. The test object registers itself on
 * the default EventBus only around the steps where a push should be handled, and records each
 * PushHandleEvent's action in pushEvents, so the assertions see how often and with which action
 * the handling fired. Routes on the new-user push info path count requests to prove the push guide
 * was asked for. The main looper is driven by hand with idle(), and Waits.await covers work that
 * finishes on other threads.
 */
package com.midezo.lieyou.pwb;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;

import com.midezo.lieyou.pwb.view.MainActivity;
import com.privetix.skeleton.modules.app.entity.PushHandleEvent;
import com.privetix.splashlibrary.activity.PushSplashActivity;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import push.PushService;
import unnamed.Waits;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The handlers Android or the app's start reach: a tapped push, a finished APK download, an
 * uncaught crash.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemHandlersTest {
    private Backend backend;
    /**
     * Actions of the push events seen while registered; one tap with action 14 gives [14].
     */
    private final List<Integer> pushEvents = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(0);
        backend.pointAppHere();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Called by EventBus for each posted PushHandleEvent while this instance is registered.
     */
    @Subscribe
    public void onPush(PushHandleEvent event) {
        pushEvents.add(event.getAction());
    }

    @Test
    public void pushWhileMainRunsIsHandledThereAndAsksForThePushGuide() throws Exception {
        AtomicInteger guideRequests = new AtomicInteger();
        // Only the path part of the URL is routed; the handler counts each guide request.
        backend.route(new URL(unnamed.ApiUrls2.NEW_USER_PUSH_INFO_URL).getPath(), call -> {
            guideRequests.incrementAndGet();
            return null;
        });
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Registered after setup, so only events caused by the tap below are recorded.
        EventBus.getDefault().register(this);
        Application app = RuntimeEnvironment.getApplication();

        PushService.tap(app, 14, "guide");
        // Runs what the tap posted to the main thread; the await then covers the guide request
        // made off it.
        shadowOf(getMainLooper()).idle();
        Waits.await(() -> guideRequests.get() > 0);

        EventBus.getDefault().unregister(this);
        main.pause().stop().destroy();
        // Exactly one event with action 14 and one guide request: the running MainActivity handled
        // the push once.
        assertEquals(List.of(14), pushEvents);
        assertEquals(1, guideRequests.get());
        // Drains every started activity; none may be the push splash, because with MainActivity
        // running the push is handled there directly.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(started.getComponent() != null
                    && PushSplashActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /** Opens the splash that a tapped push started, and the MainActivity that it starts. */
    private ActivityController<MainActivity> throughSplash(Application app) {
        // The tap must have started the splash first; a different next activity fails here.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(PushSplashActivity.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(PushSplashActivity.class, splash).setup();
        // Registered only while MainActivity is built from the splash's intent, the span in which
        // the push event is expected.
        EventBus.getDefault().register(this);
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        EventBus.getDefault().unregister(this);
        return main;
    }

    @Test
    public void pushWithTheAppNotRunningReachesMainThroughTheSplash() throws Exception {
        AtomicInteger guideRequests = new AtomicInteger();
        backend.route(new URL(unnamed.ApiUrls2.NEW_USER_PUSH_INFO_URL).getPath(), call -> {
            guideRequests.incrementAndGet();
            return null;
        });
        Application app = RuntimeEnvironment.getApplication();

        PushService.tap(app, 14, "guide");
        shadowOf(getMainLooper()).idle();
        ActivityController<MainActivity> main = throughSplash(app);
        Waits.await(() -> guideRequests.get() > 0);
        assertEquals(List.of(14), pushEvents);
        assertEquals(1, guideRequests.get());
        main.pause().stop().destroy();

        // A second notification broadcast, action 3, still goes through the splash to
        // MainActivity, but the test expects it to post no PushHandleEvent: pushEvents must stay
        // [14].
        Intent other = new Intent("com.midezo.lieyou.pwb.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("action", 3).putExtra("data", "x");
        app.sendBroadcast(other);
        shadowOf(getMainLooper()).idle();
        throughSplash(app).pause().stop().destroy();
        assertEquals(List.of(14), pushEvents);
    }

    @Test
    public void aFailedPushGuideRequestIsDroppedAndTheAppStaysOpen() throws Exception {
        AtomicInteger guideRequests = new AtomicInteger();
        backend.route(new URL(unnamed.ApiUrls2.NEW_USER_PUSH_INFO_URL).getPath(), call -> {
            guideRequests.incrementAndGet();
            // Every guide request fails with a backend error code 40000, which the app must
            // absorb.
            throw new Backend.Failure(40000, "未登录");
        });
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();

        PushService.tap(app, 14, "guide");
        shadowOf(getMainLooper()).idle();
        Waits.await(() -> guideRequests.get() > 0);
        // The refusal reaches the app soon after the request.
        Thread.sleep(1000);

        assertEquals(1, guideRequests.get());
        // No crash report means the failure never reached the uncaught-exception handler, which
        // the crash test below shows writes this file.
        assertFalse(new File(app.getFilesDir(), "crash_report.txt").exists());
        assertFalse(main.get().isFinishing());
        main.pause().stop().destroy();
    }

    @Test
    public void finishedDownloadStartsTheInstallerThroughTheFileProvider() {
        Application app = RuntimeEnvironment.getApplication();
        // As on a device: the public folders lie in the external storage directory.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());

        // The bare broadcast carries no download id extra; the checks below still expect an
        // install intent for a file ending in lieyou.apk.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(getMainLooper()).idle();

        // The installer must get a content URI under the app's own package authority, with read
        // permission granted, not a file URI.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals(app.getPackageName(), install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("lieyou.apk"));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void crashOnAWorkerIsReportedAndFinishesEveryActivity() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        File report = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash_report.txt");

        // A TimeoutException on a thread named FinalizerWatchdogDaemon must be ignored by the
        // crash handler: the activity keeps running and no report is written.
        Thread watchdog = new Thread(() -> sneakyThrow(new TimeoutException("finalize")), "FinalizerWatchdogDaemon");
        watchdog.start();
        watchdog.join();
        assertFalse(controller.get().isFinishing());
        assertFalse(report.exists());

        // Any other uncaught exception on a worker is expected to finish the open activity, write
        // crash_report.txt and kill the process.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        worker.start();
        worker.join();
        assertTrue(controller.get().isFinishing());
        assertTrue(report.exists());
        // ShadowProcess records the kill instead of ending the test JVM, so it can be asserted.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * Throws a checked exception without declaring it, so the Runnable lambda can throw
     * TimeoutException; at the call site T is inferred as RuntimeException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
