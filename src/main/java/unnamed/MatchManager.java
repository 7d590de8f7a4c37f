package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The user's matching state: the users matched with, the match status the server last sent and
 * the count of likes received.
 */
public class MatchManager {
    private final Set<String> matchedBids = new HashSet<>();
    private volatile int matchStatus;
    private int likeCount;

    public synchronized void markMatched(String bid) {
        matchedBids.add(bid);
    }

    public synchronized boolean isMatched(String bid) {
        return matchedBids.contains(bid);
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public synchronized int getLikeCount() {
        return likeCount;
    }

    public synchronized void updateLikeCount(int added) {
        likeCount += added;
    }
}
