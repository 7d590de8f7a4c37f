package unnamed;

import android.content.Context;

import com.privetix.skeleton.modules.medialibrary.entity.ActionInfo;

/**
 * Routes a push action inside the running app.
 */
public class ActionRouter {
    private static final ActionRouter instance = new ActionRouter();

    public static ActionRouter getInstance() {
        return instance;
    }

    /**
     * Actions 14 and 47 are the main screen's own (it answers their PushHandleEvent), so they are
     * handled where the app stands; any other action is not, and the caller opens the main screen.
     */
    public boolean route(Context context, ActionInfo<?> actionInfo, boolean fromPush) {
        switch (actionInfo.getAction()) {
            case 14:
            case 47:
                return true;
            default:
                return false;
        }
    }
}
