/*
 * Runnable holding one MainActivity. run calls showBindPhoneTip on it, then hands the start time,
 * taken just before the call, to FuncTrace.dispatch with fixed descriptor strings for execution
 * timing.
 */
package unnamed;

import com.argusapm.android.core.job.func.FuncTrace;
import com.midezo.lieyou.pwb.view.MainActivity;

public final class MainActivityTask7 implements Runnable {
  private final MainActivity activity;

  public MainActivityTask7(MainActivity activity) {
    this.activity = activity;
  }

  @Override
public void run() {
    MainActivity mainActivity = this.activity;
    final long start = System.currentTimeMillis();
    mainActivity.showBindPhoneTip();
    FuncTrace.dispatch(start, "method-execution", "void com.midezo.lieyou.pwb.view.MainActivity$$Lambda$7.run()", null, this, this, "MainActivity$$Lambda$7.java:0", "execution(void com.midezo.lieyou.pwb.view.MainActivity$$Lambda$7.run())", "run", null);
  }
}
