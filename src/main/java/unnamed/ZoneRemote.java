/*
 * Declares the zone data loads. Each method takes its inputs and one ZoneCallbacks callback and
 * returns nothing, so results arrive only through that callback. User ids are ints in some loads
 * and a String in loadGiftHome.
 */
package unnamed;

import com.privetix.skeleton.modules.usercenter.mine.entity.ZoneIdolAndFanBean;

import java.util.List;

public interface ZoneRemote {

    void loadMineInfo(ZoneCallbacks.ZoneMineCallback callback);

    void loadGiftTabs(int userId, int pageNo, int pageSize, ZoneCallbacks.GiftTabCallback callback);

    void loadGiftHome(String userId, ZoneCallbacks.GiftHomeCallback callback);

    void loadFlowerHistory(int userId, int pageSize, ZoneCallbacks.FlowerHistoryCallback callback);

    void loadFlowerHome(ZoneCallbacks.FlowerHomeCallback callback);

    void loadHomeRefresh(String flatId, ZoneCallbacks.RefreshCallback callback);

    void loadIdolAndFans(List<ZoneIdolAndFanBean> list, ZoneCallbacks.IdolFanCallback callback);

    void loadIdolFanPage(String tab, int page, ZoneCallbacks.IdolFanPageCallback callback);

    /**
     * Has the same signature as loadIdolAndFans, so the two are distinguished by name only.
     */
    void refreshIdolAndFans(List<ZoneIdolAndFanBean> list, ZoneCallbacks.IdolFanCallback callback);

    void loadFollowState(String status, ZoneCallbacks.FollowCallback callback);

    void loadSettings(ZoneCallbacks.SettingsCallback callback);

    void loadBindState(String bindState, ZoneCallbacks.BindCallback callback);

    /**
     * Takes no request inputs, only the ActionCallback to report progress to.
     */
    void bindActionCallback(ZoneCallbacks.ActionCallback callback);
}
