/*
 * Runnable holding one MainActivity. run calls refreshMainState on it, then hands the start time,
 * taken just before the call, to FuncTrace.dispatch with fixed descriptor strings for execution
 * timing.
 */
package unnamed;

import com.argusapm.android.core.job.func.FuncTrace;
import com.midezo.lieyou.pwb.view.MainActivity;

public final class MainActivityTask1 implements Runnable {
  private final MainActivity activity;

  public MainActivityTask1(MainActivity activity) {
    this.activity = activity;
  }

  @Override
public void run() {
    MainActivity mainActivity = this.activity;
    final long start = System.currentTimeMillis();
    mainActivity.refreshMainState();
    FuncTrace.dispatch(start, "method-execution", "void com.midezo.lieyou.pwb.view.MainActivity$$Lambda$1.run()", null, this, this, "MainActivity$$Lambda$1.java:0", "execution(void com.midezo.lieyou.pwb.view.MainActivity$$Lambda$1.run())", "run", null);
  }
}
