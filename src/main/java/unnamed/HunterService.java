/*
 * Fetches a user's base hunter info for a given id and hands it out as a Flowable, and holds one
 * ZoneService for its callers.
 */
package unnamed;

import com.privetix.skeleton.modules.dynamic.entity.BaseHunterInfoEntity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/**
 * The user's base and hunter info, fetched right after a login.
 */
public class HunterService {
    private final ZoneService zoneService = new ZoneService();

    /**
     * Builds a new BaseApi on each call; the id comes from the caller, not the user session, while
     * the token is read from the login session at call time.
     */
    public Flowable<BaseHunterInfoEntity> getHunterInfo(String bid) {
        AppComponents components = AppComponents.getInstance();
        BaseApi api = new BaseApi(components.getContext(), components.getHttpConfig());
        HttpParams params = api.newParams();
        params.put("bid", bid);
        params.put("accessToken", LoginSession.getInstance().getAccessToken());
        return api.request(ApiUrls2.GET_BASE_INFO_URL, null, params)
                .map(data -> JsonUtil.fromJson(data, BaseHunterInfoEntity.class))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    public ZoneService getZoneService() {
        return zoneService;
    }
}
