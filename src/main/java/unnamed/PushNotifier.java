/*
 * Dispatches a push notification's action code and data string. First it brings the app's task to
 * the front. If app state reports a push handler, the action is routed inside the running app;
 * otherwise PushSplashActivity is started carrying the action and data.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.privetix.skeleton.modules.app.entity.PushHandleEvent;
import com.privetix.skeleton.modules.medialibrary.entity.ActionInfo;
import com.privetix.splashlibrary.activity.PushSplashActivity;

import java.util.List;

/**
 * 通知管理类
 *
 */
public class PushNotifier {

    /**
     * 分发推送消息
     */
    public static void dispatchPush(Context context, int action, String data) {
                bringAppToFront(context);
                boolean hasHandler = AppComponents.getInstance().getAppState().hasPushHandler();
                // Every action except 5 records statistics event "61".
                if (action != 5) {
                    AppComponents.getInstance().getStatistics()
                            .onEvent("61");
                }
                if (hasHandler) {
                  // Prefers the current activity as the routing context and falls back to the
                  // passed context when there is none.
                  Context currentActivity =  AppComponents.getInstance().getActivityStack().getCurrentActivity();
                    handleInAppAction(currentActivity == null ? context : currentActivity, action, data);
                } else {
                    Intent pushIntent = buildPushIntent(context, action, data);
                    if (!(context instanceof Activity)) {
                        pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(pushIntent);
                }
    }

    /**
     * 创建跳转PushSplashActivity的Intent
     */
    private static Intent buildPushIntent(Context context, int action, String data) {
        Intent intent = new Intent(context, PushSplashActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the app's existing task before the splash
        // screen starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putString("data", data);
        intent.putExtra("push_bundle", bundle);
        // Actions 14 and 47 also carry the same bundle under "enter_main_action"; every other
        // action has only "push_bundle".
        switch (action) {
            case 14:
            case 47:
                intent.putExtra("enter_main_action", bundle);
                break;
            default:
                break;
        }
        return intent;
    }


    /**
     * Posts a PushHandleEvent before routing. If ActionRouter reports the action was not handled,
     * the main screen is opened instead.
     */
    private static void handleInAppAction(Context context, int action, String data) {
        ActionInfo<Object> actionInfo = new ActionInfo<Object>();
        actionInfo.setAction(action);
        actionInfo.setData(data);
        EventPoster.post(new PushHandleEvent(action));
        boolean handled = ActionRouter.getInstance().route(context, actionInfo,
                true);
        if (!handled) {
            AppComponents.getInstance().getRouter().openMain(context);
        }
    }

    private static void bringAppToFront(Context context) {
        final ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 50 tasks; on recent Android versions this list is limited to the caller's
        // own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(50);
        if (tasks == null || tasks.isEmpty()) {
            return;
        } else {
            final int N = tasks.size();
            String pkgName;
            // Each task whose base activity package matches this app is moved to the front along
            // with home. If the base package is empty, the top activity's package is used instead.
            // When several tasks match, each is moved in turn, so the last match ends on top.
            for (int i = 0; i < N; i++) {
                ActivityManager.RunningTaskInfo rti = tasks.get(i);
                pkgName = rti.baseActivity.getPackageName();
                if (TextUtils.isEmpty(pkgName)) {
                    pkgName = rti.topActivity.getPackageName();
                }
                if (TextUtils.equals(pkgName, context.getPackageName())) {
                    am.moveTaskToFront(rti.id, ActivityManager.MOVE_TASK_WITH_HOME);
                }
            }
        }
    }
}
