package unnamed;

import android.content.Context;
import android.text.TextUtils;

import im.coco.sdk.CocoClient;
import im.coco.sdk.CommandListener;
import im.coco.sdk.message.CocoMessage;

/**
 * The app's IM client. Built with the composition root, it registers the command message handler
 * with the IM SDK, so the handler gets every message the client receives. Chat messages are also
 * kept in ImRepository's message store. Logging in (with the signed-in user's IM token) readies
 * the order cache, which then hands the messages it held to the handler.
 */
public class ImClient {
    private final CommandMessageHandler handler = new CommandMessageHandler();
    private final CocoClient cocoClient = new CocoClient("com.privetix.imlibrary.im.message");

    public ImClient() {
        cocoClient.registerListener(new CommandListener() {
            @Override
            public void handleCommandMessage(CocoMessage message) {
                if (message.getTyped() != CocoMessage.Typed.APPSVR) {
                    ImRepository.getMessageStore().add(message);
                    ImRepository.getConversationStore().refresh();
                }
            }

            @Override
            public void onCommandFailed(int errorCode, String errorMessage, CocoMessage message, int retryCount) {
                Logger.info("ImClient", errorCode + " " + errorMessage);
            }
        });
        cocoClient.registerListener(handler);
    }

    /**
     * Logs the signed-in user in to the IM server with their IM token and pulls the messages
     * queued for them; nothing before the user has an IM token.
     */
    public void login() {
        UserSession session = AppComponents.get().getUserSession();
        if (!session.isLoggedIn() || TextUtils.isEmpty(session.getItk())) {
            return;
        }
        cocoClient.login(ImConfig.serverUrl(), session.getUserId(), session.getItk(), new CocoClient.LoginCallback() {
            @Override
            public void onLogin(boolean succeeded, String message) {
                if (succeeded) {
                    OrderModules.Companion.getInstance().getOrderCacheBusiness().ready(handler);
                } else {
                    Logger.info("ImClient", "login failed: " + message);
                }
            }
        });
    }

    public void login(Context context) {
        login();
    }

    /** Pulls the messages queued since the last pull; the type tells what asked for it. */
    public void syncMessages(int type) {
        cocoClient.sync();
    }

    /** Whether the client is logged in to the IM server. */
    public boolean isConnected() {
        return cocoClient.isLoggedIn();
    }

    public void logout() {
        cocoClient.logout();
        OrderModules.Companion.getInstance().getOrderCacheBusiness().clear();
    }

    public void onKickedOut() {
        logout();
    }
}
