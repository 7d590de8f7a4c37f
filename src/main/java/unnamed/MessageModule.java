package unnamed;

/**
 * The unread counts of the message tab: the chat messages received since the start, -1 when there
 * are none. The badge total adds the follow badge.
 */
public class MessageModule {
    private volatile int unreadCount = -1;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void refreshBadge() {
        int count = ImRepository.getMessageStore().getMessages().size();
        unreadCount = count > 0 ? count : -1;
    }

    public int getAllBadgeCount() {
        return Math.max(unreadCount, 0) + AppComponents.get().getDynamicModule().getFollowBadge().getUnreadCount();
    }
}
