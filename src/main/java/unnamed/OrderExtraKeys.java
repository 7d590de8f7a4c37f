/*
 * Shared Bundle keys, so the code that writes an order page's extras and the page that reads them
 * use the same strings.
 */
package unnamed;

/**
 * Keys of the extras that the order pages are opened with.
 */
public final class OrderExtraKeys {
    private OrderExtraKeys() {
    }

    public static final String title = "title";
    public static final String content = "content";
    public static final String mark = "mark";
    public static final String userBid = "user_bid";
    public static final String userNickname = "user_nickname";
    public static final String userAvatar = "user_avatar";
    /**
     * QuickOrderDispatcher stores Parcelable objects under user and order.
     */
    public static final String user = "user";
    public static final String orderId = "order_id";
    public static final String order = "order";
}
