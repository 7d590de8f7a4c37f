/*
 * Stateless Runnable shared through INSTANCE; the private constructor prevents any other instance.
 * run calls the static fetchHunterInfo and then reports its start time to FuncTrace.dispatch.
 */
package unnamed;

import com.argusapm.android.core.job.func.FuncTrace;
import com.midezo.lieyou.pwb.view.MainActivity;

public final class MainActivityTask8 implements Runnable {
  public static final Runnable INSTANCE = new MainActivityTask8();

  private MainActivityTask8() {
  }

  @Override
public void run() {
    final long start = System.currentTimeMillis();
    MainActivity.fetchHunterInfo();
    FuncTrace.dispatch(start, "method-execution", "void com.midezo.lieyou.pwb.view.MainActivity$$Lambda$8.run()", null, this, this, "MainActivity$$Lambda$8.java:0", "execution(void com.midezo.lieyou.pwb.view.MainActivity$$Lambda$8.run())", "run", null);
  }
}
