package unnamed;

import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo;

/**
 * The online relation between this user and another: its two sides and its state (0 none,
 * 1 offline, 3 admin online), and the backend calls that cancel it.
 */
public class RelationManager {
    private final BaseApi api;
    private BaseUserInfo selfUserInfo;
    private BaseUserInfo otherUserInfo;
    private int onlineState;

    public RelationManager(BaseApi api) {
        this.api = api;
    }

    public BaseUserInfo getSelfUserInfo() {
        return selfUserInfo;
    }

    public BaseUserInfo getOtherUserInfo() {
        return otherUserInfo;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void cancelUnderLineRelation(String selfBid, String otherBid) {
        cancel(ApiUrls2.API_BASE + "api/relation/cancel_under_line_relation", selfBid, otherBid);
    }

    public void cancelAdminOnlineRelation(String selfBid, String otherBid) {
        cancel(ApiUrls2.API_BASE + "api/relation/cancel_admin_online_relation", selfBid, otherBid);
    }

    /**
     * Waits for the answer, since the process ends right after; a failure leaves the relation as
     * it was.
     */
    private void cancel(String url, String selfBid, String otherBid) {
        HttpParams params = api.newParams();
        params.put("bid", selfBid);
        params.put("otherBid", otherBid);
        api.request(url, null, params).blockingSubscribe(data -> onlineState = 0, Throwable::printStackTrace);
    }
}
