/*
 * Installs a process-wide handler for uncaught exceptions. Each exception is logged, then either
 * swallowed or followed by cleanup, an error report and a forced exit. Call register once on the
 * shared instance to install it.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.TimeoutException;

/**
 * 捕获java崩溃的类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler{

    /**
     * Created eagerly, so getInstance always returns this same object.
     */
    private static CrashHandler instance = new CrashHandler();

    public static CrashHandler getInstance(){
        return instance;
    }

    public void register(){
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("appexception", "" + ThrowableFormatter.format(e));
        //当finalize()方法出现超时奔溃的时候，不使app奔溃退出，好处在于不会在后台默默奔溃退出，但是如果finalize一直超时，将会导致FinalizerDaemon 中 FinalizerReference 队列不断增长，最终OOM这个问题跟回到后台系统处于睡眠中，导致的问题，还有就是在finalize中执行太耗时的方法，比如执行底层方法，底层方法卡死的时候会出现。
        if(t.getName().equals("FinalizerWatchdogDaemon") && e instanceof TimeoutException){
            Log.e("appexception","当finalize()方法出现超时奔溃的时候，不使app奔溃退出，好处在于不会在后台默默奔溃退出，" +
                    "但是如果finalize一直超时，将会导致FinalizerDaemon 中 FinalizerReference 队列不断增长，最终OOM" +
                    "这个问题跟回到后台系统处于睡眠中，导致的问题，还有就是在finalize中执行太耗时的方法，比如执行底层方法，底层方法卡死的时候会出现。");
        }else{
            // Cleanup and the report must come first, because ExitManager.execute kills the
            // process and nothing after it runs.
            LifecycleCleaner.cleanUp();
            ErrorReporter.Holder.getInstance().report(e);
            ExitManager.getInstance().execute();
        }
    }
}
