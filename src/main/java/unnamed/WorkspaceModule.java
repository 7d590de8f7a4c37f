package unnamed;

import android.content.Context;
import android.content.Intent;

import com.privetix.hunter.order.view.activity.DispatchCenterActivity;

/**
 * The hunters' workspace: its dispatch center lists the orders sent to the hunter.
 */
public class WorkspaceModule {
    public void open(Context context, int tab) {
        context.startActivity(new Intent(context, DispatchCenterActivity.class).putExtra("tab", tab));
    }
}
