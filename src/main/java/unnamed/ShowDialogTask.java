/*
 * Runnable that keeps a MainDialogManager and a Context. run calls showDialog with that context,
 * then gives the start time, read just before the call, to FuncTrace.dispatch with fixed
 * descriptor strings so the call is timed, like HideDialogTask.
 */
package unnamed;

import android.content.Context;

import com.argusapm.android.core.job.func.FuncTrace;

final class ShowDialogTask implements Runnable {
  private final MainDialogManager manager;
  private final Context context;

  ShowDialogTask(MainDialogManager manager, Context context) {
    this.manager = manager;
    this.context = context;
  }

  @Override
public void run() {
    MainDialogManager dialogManager = this.manager;
    Context dialogContext = this.context;
    final long start = System.currentTimeMillis();
    dialogManager.showDialog(dialogContext);
    FuncTrace.dispatch(start, "method-execution", "void com.midezo.lieyou.pwb.utils.MainDialogManager$$Lambda$4.run()", null, this, this, "MainDialogManager$$Lambda$4.java:0", "execution(void com.midezo.lieyou.pwb.utils.MainDialogManager$$Lambda$4.run())", "run", null);
  }
}
