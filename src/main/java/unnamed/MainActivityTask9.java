/*
 * Stateless Runnable shared through INSTANCE; the private constructor prevents any other instance.
 * run calls the static noOpHook and then reports its start time to FuncTrace.dispatch.
 */
package unnamed;

import com.argusapm.android.core.job.func.FuncTrace;
import com.midezo.lieyou.pwb.view.MainActivity;

public final class MainActivityTask9 implements Runnable {
  public static final Runnable INSTANCE = new MainActivityTask9();

  private MainActivityTask9() {
  }

  @Override
public void run() {
    final long start = System.currentTimeMillis();
    MainActivity.noOpHook();
    FuncTrace.dispatch(start, "method-execution", "void com.midezo.lieyou.pwb.view.MainActivity$$Lambda$9.run()", null, this, this, "MainActivity$$Lambda$9.java:0", "execution(void com.midezo.lieyou.pwb.view.MainActivity$$Lambda$9.run())", "run", null);
  }
}
