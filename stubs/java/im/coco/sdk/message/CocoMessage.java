package im.coco.sdk.message;

/**
 * Stand-in for the IM SDK's message base class. A message comes from the IM server as a JSON
 * object whose "messageType" names its message class; typed tells command messages of the app
 * server (APPSVR) from chat messages.
 */
public class CocoMessage {
    /** The kinds of message, one instance each, so they compare by identity. */
    public static final class Typed {
        public static final Typed CHAT = new Typed("CHAT");
        public static final Typed APPSVR = new Typed("APPSVR");

        private final String name;

        private Typed(String name) {
            this.name = name;
        }

        /** The kind named name; null for a name no kind has. */
        public static Typed valueOf(String name) {
            return CHAT.name.equals(name) ? CHAT : APPSVR.name.equals(name) ? APPSVR : null;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private Typed typed;
    private String messageId;
    private String senderId;

    public Typed getTyped() {
        return typed;
    }

    public void setTyped(Typed typed) {
        this.typed = typed;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
}
