/*
 * Passes the action code and data string of each broadcast with the notification-opened action to
 * PushNotifier.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives a tapped push from the push service and dispatches it.
 */
public class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED = "com.midezo.lieyou.pwb.NOTIFICATION_OPENED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // A missing action extra arrives as 0, and a missing data extra as null.
            PushNotifier.dispatchPush(context, intent.getIntExtra("action", 0), intent.getStringExtra("data"));
        }
    }
}
