/*
 * Stateless Runnable shared through INSTANCE; the private constructor prevents any other instance.
 * run calls the static postCheckLaunchCoupon and then reports its start time to
 * FuncTrace.dispatch.
 */
package unnamed;

import com.argusapm.android.core.job.func.FuncTrace;
import com.midezo.lieyou.pwb.view.MainActivity;

public final class MainActivityTask2 implements Runnable {
  public static final Runnable INSTANCE = new MainActivityTask2();

  private MainActivityTask2() {
  }

  @Override
public void run() {
    final long start = System.currentTimeMillis();
    MainActivity.postCheckLaunchCoupon();
    FuncTrace.dispatch(start, "method-execution", "void com.midezo.lieyou.pwb.view.MainActivity$$Lambda$2.run()", null, this, this, "MainActivity$$Lambda$2.java:0", "execution(void com.midezo.lieyou.pwb.view.MainActivity$$Lambda$2.run())", "run", null);
  }
}
