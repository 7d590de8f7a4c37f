/*
 * Groups the callback interfaces that ZoneRemote's loads report to, one per kind of result. Most
 * pair a result method with an error method taking a message. The two gift callbacks report
 * onEmpty instead, and the refresh, follow and bind callbacks report int codes. The outer class
 * only serves as a namespace and holds no state.
 */
package unnamed;

import com.privetix.skeleton.modules.tools.jumpmethods.entity.ZoneMineInfo;
import com.privetix.skeleton.modules.usercenter.mine.entity.ZoneFlowerHisBean;
import com.privetix.skeleton.modules.usercenter.mine.entity.ZoneFlowerHomeBean;
import com.privetix.skeleton.modules.usercenter.mine.entity.ZoneGiftHomeInfo;
import com.privetix.skeleton.modules.usercenter.mine.entity.ZoneIdolAndFanBean;
import com.privetix.skeleton.modules.usercenter.mine.entity.ZoneMineGiftTabDataInfo;

import java.util.ArrayList;
import java.util.List;

public class ZoneCallbacks {

    public interface ZoneMineCallback {
        void onMineInfo(ZoneMineInfo info);

        void onError(String errorMsg);
    }

    /**
     * Has no error method; the only alternative to a result is onEmpty.
     */
    public interface GiftTabCallback {
        void onGiftTabs(ArrayList<ZoneMineGiftTabDataInfo> tabs);

        void onEmpty();
    }

    public interface GiftHomeCallback {
        void onGiftHome(ZoneGiftHomeInfo info);

        void onEmpty();
    }

    public interface FlowerHistoryCallback {
        void onFlowerHistory(ArrayList<ZoneFlowerHisBean> history);

        void onError(String errorMsg);
    }

    public interface FlowerHomeCallback {
        void onFlowerHome(ZoneFlowerHomeBean home);

        void onError(String errorMsg);
    }

    public interface IdolFanCallback {
        void onIdolAndFan(List<ZoneIdolAndFanBean> list);

        void onError(String errorMsg);
    }

    /**
     * Delivers a total count along with one page, unlike IdolFanCallback, which gets the list
     * alone.
     */
    public interface IdolFanPageCallback {
        void onPage(int total, ArrayList<ZoneIdolAndFanBean> page);

        void onError(String errorMsg);
    }

    public interface RefreshCallback {
        void onDone();

        void onCode(int code);
    }

    public interface FollowCallback {
        void onFollowCode(int code);

        void onFollowError(String msg);
    }

    public interface SettingsCallback {
        void onSuccess(String data);

        void onFail(String msg);
    }

    public interface BindCallback {
        void onBindCode(int code);

        void onBindError(String msg);
    }

    /**
     * Reports progress as current out of total and has no separate completion method.
     */
    public interface ActionCallback {
        void onProgress(int current, int total);

        void onError(String msg);
    }
}
