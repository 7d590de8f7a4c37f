package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM server that the IM SDK stand-in (im.coco.sdk.CocoClient) talks to: im/login takes a
 * user's bid (uid) and the IM token that get_im_token gave them and opens a session; im/pull
 * hands that session the IM command messages queued for the user (Backend.queueCommand), oldest
 * first, each once.
 */
public class ImRoutes implements Backend.Routes {
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    @Override
    public void register(Backend backend) {
        backend.route("/im/login", call -> {
            String uid = call.required("uid");
            if (backend.accounts.get(uid) == null || !("im-" + uid).equals(call.param("token"))) {
                throw new Backend.Failure(401, "IM token not valid");
            }
            String session = UUID.randomUUID().toString();
            sessions.put(session, uid);
            return Collections.singletonMap("session", session);
        });
        backend.route("/im/pull", call -> {
            String uid = call.required("uid");
            if (!uid.equals(sessions.get(call.required("session")))) {
                throw new Backend.Failure(401, "not logged in to IM");
            }
            JsonArray messages = new JsonArray();
            for (String message : backend.takeCommands(uid)) {
                messages.add(JsonParser.parseString(message));
            }
            return messages;
        });
    }
}
