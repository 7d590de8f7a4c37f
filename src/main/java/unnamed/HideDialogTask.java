/*
 * Runnable that calls hideDialog on the stored MainDialogManager. It then passes the start time,
 * read just before the call, to FuncTrace.dispatch with fixed descriptor strings so the call's
 * duration is traced.
 */
package unnamed;

import com.argusapm.android.core.job.func.FuncTrace;

final class HideDialogTask implements Runnable {
  private final MainDialogManager manager;

  HideDialogTask(MainDialogManager manager) {
    this.manager = manager;
  }

  @Override
public void run() {
    MainDialogManager dialogManager = this.manager;
    final long start = System.currentTimeMillis();
    dialogManager.hideDialog();
    FuncTrace.dispatch(start, "method-execution", "void com.midezo.lieyou.pwb.utils.MainDialogManager$$Lambda$3.run()", null, this, this, "MainDialogManager$$Lambda$3.java:0", "execution(void com.midezo.lieyou.pwb.utils.MainDialogManager$$Lambda$3.run())", "run", null);
   }
}
