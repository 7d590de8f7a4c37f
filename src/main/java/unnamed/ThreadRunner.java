package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background thread, or later on the main thread.
 */
public final class ThreadRunner {
    private static final ExecutorService background = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadRunner() {
    }

    public static void runInBackground(Runnable task) {
        background.execute(task);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /** The main thread as an Rx scheduler. */
    public static Scheduler mainThread() {
        return Schedulers.from(mainHandler::post);
    }
}
