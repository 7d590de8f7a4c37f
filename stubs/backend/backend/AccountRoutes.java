package backend;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The account layer's routes: the IM token, which also tells a user who was logged in elsewhere
 * (code 40001 with the server's message). A test or person marks a user as logged in elsewhere
 * with POST /backend/account/kick_out (bid, or "*" for every user, and message); the user's next
 * IM token request then fails with that message.
 */
public class AccountRoutes implements Backend.Routes {
    private final Map<String, String> kickOutMessages = new HashMap<>();

    @Override
    public void register(Backend backend) {
        backend.route("/backend/account/kick_out", call -> {
            kickOut(call.required("bid"), call.required("message"));
            return null;
        });
        backend.route("/goplay/sdk/get_im_token", call -> {
            Accounts.Account account = backend.accounts.forGameToken(call.header("apatg"));
            if (account == null) {
                throw new Backend.Failure(1003, "设备未注册");
            }
            String message = kickOutMessage(account.bid);
            if (message != null) {
                throw new Backend.Failure(40001, message);
            }
            return Collections.singletonMap("itk", "im-" + account.bid);
        });
    }

    public synchronized void kickOut(String bid, String message) {
        kickOutMessages.put(bid, message);
    }

    private synchronized String kickOutMessage(String bid) {
        String message = kickOutMessages.remove(bid);
        return message != null ? message : kickOutMessages.remove("*");
    }
}
