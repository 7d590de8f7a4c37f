/*
 * Stateless Runnable shared through INSTANCE; the private constructor prevents any other instance.
 * run calls the static clearPendingDialogs and then reports its start time to FuncTrace.dispatch.
 */
package unnamed;

import com.argusapm.android.core.job.func.FuncTrace;
import com.midezo.lieyou.pwb.view.MainActivity;

public final class MainActivityTask6 implements Runnable {
  public static final Runnable INSTANCE = new MainActivityTask6();

  private MainActivityTask6() {
  }

  @Override
public void run() {
    final long start = System.currentTimeMillis();
    MainActivity.clearPendingDialogs();
    FuncTrace.dispatch(start, "method-execution", "void com.midezo.lieyou.pwb.view.MainActivity$$Lambda$6.run()", null, this, this, "MainActivity$$Lambda$6.java:0", "execution(void com.midezo.lieyou.pwb.view.MainActivity$$Lambda$6.run())", "run", null);
  }
}
