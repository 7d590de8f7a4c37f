package push;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push service, which can't be had here: delivers a tapped push (its action and
 * data) to the app's receiver, as the service does when the user taps a notification.
 */
public final class PushService {
    private PushService() {
    }

    public static void tap(Context context, int action, String data) {
        Intent intent = new Intent("com.midezo.lieyou.pwb.NOTIFICATION_OPENED");
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", action);
        intent.putExtra("data", data);
        context.sendBroadcast(intent);
    }
}
