/*
 * Holds string constants only, and the private constructor stops instances. Each of the eight keys
 * has a distinct value, so no two events share a key.
 */
package unnamed;

/**
 * Keys under which EventManager distributes the IM command messages about orders.
 */
public final class EventKeys {
    private EventKeys() {
    }

    public static final String priceModify = "price_modify";
    public static final String requestReady = "request_ready";
    public static final String cancelReady = "cancel_ready";
    public static final String acceptReady = "accept_ready";
    public static final String orderUpdate = "order_update";
    public static final String orderMatched = "order_matched";
    public static final String receiveBeauty = "receive_beauty";
    public static final String receiveGod = "receive_god";
}
