package unnamed;

import com.privetix.skeleton.modules.app.entity.PushHandleEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The running app's state as the push handling needs it.
 */
public class AppState {
    /**
     * True while a screen that handles pushes (one subscribed to PushHandleEvent) is alive.
     */
    public boolean hasPushHandler() {
        return EventBus.getDefault().hasSubscriberForEvent(PushHandleEvent.class);
    }
}
