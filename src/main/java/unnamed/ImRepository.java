package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import im.coco.sdk.message.CocoMessage;

/**
 * The IM messages the app keeps: the message store holds the chat messages received, and the
 * conversation store their conversations, one a sender, rebuilt from the messages on refresh.
 */
public final class ImRepository {
    private static final MessageStore messageStore = new MessageStore();
    private static final ConversationStore conversationStore = new ConversationStore();

    private ImRepository() {
    }

    public static MessageStore getMessageStore() {
        return messageStore;
    }

    public static ConversationStore getConversationStore() {
        return conversationStore;
    }

    public static class MessageStore {
        private final List<CocoMessage> messages = new ArrayList<>();

        public synchronized void add(CocoMessage message) {
            messages.add(message);
        }

        public synchronized List<CocoMessage> getMessages() {
            return new ArrayList<>(messages);
        }

        /** Forgets the messages, as when the user leaves. */
        public synchronized void clear() {
            messages.clear();
        }

        /** Removes the message that the sender id and message id together name. */
        public synchronized void deleteMessage(String senderId, String messageId) {
            for (int i = 0; i < messages.size(); i++) {
                CocoMessage message = messages.get(i);
                if (TextUtils.equals(message.getSenderId(), senderId)
                        && TextUtils.equals(message.getMessageId(), messageId)) {
                    messages.remove(i);
                    return;
                }
            }
        }
    }

    public static class ConversationStore {
        private final Map<String, CocoMessage> lastMessages = new LinkedHashMap<>();

        /** Each conversation's last message, by sender id. */
        public synchronized Map<String, CocoMessage> getConversations() {
            return new LinkedHashMap<>(lastMessages);
        }

        public synchronized void refresh() {
            lastMessages.clear();
            for (CocoMessage message : messageStore.getMessages()) {
                lastMessages.put(message.getSenderId(), message);
            }
        }
    }
}
