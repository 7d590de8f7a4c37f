package unnamed;

import com.privetix.skeleton.modules.homepage.entity.HomeNewQualityIDEntity;

/**
 * What the main dialog manager asks of the main screen: the dialogs drawn in its own layout and
 * the checks that need it.
 */
public interface MainDialogHost {
    /** Shows the new user's welcome; the callback hears when it closes. */
    void showWelcomeDialog(SignInDialogCallback callback);

    /** Prompts to allow notifications, at most once a day. */
    void checkNotifyOpen();

    void showNewQualityIdDialog(HomeNewQualityIDEntity entity);

    /** Shows the login when the event asks for it. */
    void onMessageEvent(LoginCheckEvent event);
}
