package unnamed;

/**
 * The posts parts the main screen uses: the badge of new posts by followed users.
 */
public class DynamicModule {
    private final FollowBadge followBadge = new FollowBadge();

    public FollowBadge getFollowBadge() {
        return followBadge;
    }

    public static class FollowBadge {
        private volatile int unreadCount;

        public int getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }
    }
}
