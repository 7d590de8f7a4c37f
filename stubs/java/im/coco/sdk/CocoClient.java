package im.coco.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import im.coco.sdk.message.CocoMessage;

/**
 * Stand-in for the IM SDK's client. It logs in to an IM server (here the backend stand-in's
 * im/login) with a user id and an IM token, and pulls the messages queued there for that user
 * (im/pull) on login, on each sync and every second while logged in (until logout). Each pulled
 * message is turned into the class that its "messageType" names in the message package and handed
 * to every listener, on the client's own (daemon) thread; one that does not parse is reported to
 * the listeners, and the rest are still handed on.
 */
public class CocoClient {
    public static final int ERROR_UNKNOWN_TYPE = 1001;
    public static final int ERROR_LOGIN = 1002;
    public static final int ERROR_NETWORK = 1003;
    public static final int ERROR_HANDLER = 1004;
    public static final int ERROR_MALFORMED = 1005;

    private final String messagePackage;
    private final List<CommandListener> listeners = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "CocoClient");
        thread.setDaemon(true);
        return thread;
    });
    private final Gson gson = new Gson();
    private volatile String serverUrl;
    private volatile String userId;
    private volatile String session;
    private volatile ScheduledFuture<?> polling;

    /**
     * @param messagePackage the package of the message classes that a message's type names
     */
    public CocoClient(String messagePackage) {
        this.messagePackage = messagePackage;
    }

    public void registerListener(CommandListener listener) {
        listeners.add(listener);
    }

    public boolean isLoggedIn() {
        return session != null;
    }

    /**
     * Logs in to the IM server at serverUrl (ending with a slash) on the client's thread, then
     * pulls, and from then on every second; callback (may be null) gets the outcome there.
     */
    public void login(final String serverUrl, final String userId, final String token, final LoginCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CocoClient.this.serverUrl = serverUrl;
                    JsonObject answer = request("im/login", "uid=" + encode(userId) + "&token=" + encode(token));
                    if (answer.get("code").getAsInt() != 0) {
                        if (callback != null) {
                            callback.onLogin(false, answer.get("message").getAsString());
                        }
                        return;
                    }
                    CocoClient.this.userId = userId;
                    session = answer.getAsJsonObject("data").get("session").getAsString();
                    if (callback != null) {
                        callback.onLogin(true, "");
                    }
                    stopPolling();
                    polling = executor.scheduleWithFixedDelay(CocoClient.this::pullNow, 1, 1, TimeUnit.SECONDS);
                    pull();
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onLogin(false, e.getMessage());
                    }
                }
            }
        });
    }

    /** Pulls the messages queued since the last pull, on the client's thread; nothing while logged out. */
    public void sync() {
        executor.execute(this::pullNow);
    }

    /** Logs out and stops the pulls every second. */
    public void logout() {
        session = null;
        userId = null;
        stopPolling();
    }

    private void stopPolling() {
        ScheduledFuture<?> running = polling;
        if (running != null) {
            running.cancel(false);
        }
    }

    /** Pulls unless logged out; a failure is reported to the listeners. */
    private void pullNow() {
        if (session == null) {
            return;
        }
        try {
            pull();
        } catch (IOException | RuntimeException e) {
            for (CommandListener listener : listeners) {
                listener.onCommandFailed(ERROR_NETWORK, e.getMessage(), null, 0);
            }
        }
    }

    private void pull() throws IOException {
        JsonObject answer = request("im/pull", "uid=" + encode(userId) + "&session=" + encode(session));
        if (answer.get("code").getAsInt() != 0) {
            session = null;
            for (CommandListener listener : listeners) {
                listener.onCommandFailed(ERROR_LOGIN, answer.get("message").getAsString(), null, 0);
            }
            return;
        }
        JsonArray messages = answer.getAsJsonArray("data");
        for (JsonElement element : messages) {
            JsonObject json = element.getAsJsonObject();
            String type = json.has("messageType") ? json.get("messageType").getAsString() : "";
            Class<? extends CocoMessage> messageClass = messageClass(type);
            if (messageClass == null) {
                for (CommandListener listener : listeners) {
                    listener.onCommandFailed(ERROR_UNKNOWN_TYPE, "unknown message type " + type, null, 0);
                }
                continue;
            }
            JsonElement typed = json.remove("typed");
            CocoMessage message;
            try {
                message = gson.fromJson(json, messageClass);
                message.setTyped(typed == null ? null : CocoMessage.Typed.valueOf(typed.getAsString()));
            } catch (JsonParseException | IllegalArgumentException e) {
                for (CommandListener listener : listeners) {
                    listener.onCommandFailed(ERROR_MALFORMED, "malformed " + type + ": " + e.getMessage(), null, 0);
                }
                continue;
            }
            for (CommandListener listener : listeners) {
                try {
                    listener.handleCommandMessage(message);
                } catch (RuntimeException e) {
                    listener.onCommandFailed(ERROR_HANDLER, String.valueOf(e), message, 0);
                }
            }
        }
    }

    private Class<? extends CocoMessage> messageClass(String type) {
        try {
            Class<?> found = Class.forName(messagePackage + "." + type);
            return CocoMessage.class.isAssignableFrom(found) ? found.asSubclass(CocoMessage.class) : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private JsonObject request(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int read; in != null && (read = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, read);
                }
                return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    public interface LoginCallback {
        void onLogin(boolean succeeded, String message);
    }
}
