/*
 * Sends the main screen's requests through BaseApi.request, each carrying the user's id and access
 * token, and reads the answers into entities, JSON or text. The config request also writes its
 * result into the app and home config, and posts bus events for new bar icons or a first rank
 * page. Only the two coupon requests deliver on the main thread.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privetix.skeleton.modules.app.entity.MainTabBotIconEvent;
import com.privetix.skeleton.modules.app.entity.MainTabRankEvent;
import com.privetix.skeleton.modules.base.entity.BottomIconEntity;
import com.privetix.skeleton.modules.base.entity.WebRank;
import com.privetix.skeleton.modules.dynamic.entity.BaseHunterInfoEntity;
import com.privetix.skeleton.modules.search.entity.CouponPasswordEntity;

import io.reactivex.Observable;

/**
 * The main screen's requests: the user's hunter info, the app config, the push guide, the start
 * coupon, the identification status and the coupon of a password.
 */
public class HunterApi extends BaseApi {
    /** The app's config: {"preload": 0|1, "bottomIcon": BottomIconEntity?, "webRank": WebRank?}. */
    private static final Gson GSON = new Gson();
    static final String APP_CONFIG_URL = ApiUrls2.API_BASE + "api/app/get_app_config";

    public HunterApi() {
        super(AppComponents.get().getContext(), AppComponents.get().getHttpConfig());
    }

    /**
     * Reads the user id and access token at call time, so a request made after a new login carries
     * the new ones; bid is put before accessToken in the form.
     */
    private HttpParams userParams() {
        return newParams()
                .put("bid", AppComponents.get().getUserSession().getUserId())
                .put("accessToken", LoginSession.getInstance().getAccessToken());
    }

    public Observable<BaseHunterInfoEntity> requestHunterInfo() {
        return request(ApiUrls2.GET_BASE_INFO_URL, null, userParams())
                .map(data -> JsonUtil.fromJson(data, BaseHunterInfoEntity.class));
    }

    /**
     * Fetches the app config and applies it: the preload switch, and the home config, whose new
     * bottom icons rebuild the bar (MainTabBotIconEvent) and whose first rank page adds the rank
     * page (MainTabRankEvent).
     */
    public Observable<JsonObject> requestConfig() {
        // The config is applied in doOnNext, so nothing changes until someone subscribes, and it
        // is applied before the subscriber sees the object.
        return request(APP_CONFIG_URL, null, userParams())
                .map(data -> JsonParser.parseString(data).getAsJsonObject())
                .doOnNext(HunterApi::applyConfig);
    }

    private static void applyConfig(JsonObject config) {
        AppComponents components = AppComponents.get();
        JsonElement preload = config.get("preload");
        // A missing or JSON-null preload leaves preloading on; otherwise only 1 turns it on, so
        // "preload": 0 or 2 turns it off.
        AppComponents.getAppConfig().setPreloadEnabled(preload == null || preload.isJsonNull() || preload.getAsInt() == 1);
        HomeConfig homeConfig = components.getHomeConfig();
        String oldIcons = GSON.toJson(homeConfig.getBottomIcons());
        boolean hadRank = homeConfig.getWebRank() != null;
        // A missing key gives null, which String.valueOf turns into the text "null"; Gson reads
        // that as null, so a config without bottomIcon or webRank passes null to update.
        BottomIconEntity bottomIcons = JsonUtil.fromJson(String.valueOf(config.get("bottomIcon")), BottomIconEntity.class);
        WebRank webRank = JsonUtil.fromJson(String.valueOf(config.get("webRank")), WebRank.class);
        homeConfig.update(bottomIcons, webRank);
        // The old icons were serialized before update ran, and both sides are compared as JSON
        // text; if the old and new icons are both null, both read "null" and no event is posted.
        if (!oldIcons.equals(GSON.toJson(bottomIcons))) {
            EventPoster.post(new MainTabBotIconEvent());
        }
        // Posts only when a rank appears where there was none; a rank that stays or goes away
        // posts nothing.
        if (!hadRank && webRank != null) {
            EventPoster.post(new MainTabRankEvent());
        }
    }

    public Observable<String> requestPushGuide() {
        return request(ApiUrls2.NEW_USER_PUSH_INFO_URL, null, userParams());
    }

    /** The text of a coupon given at start, or "" when none is given. */
    public Observable<String> requestLaunchCoupon() {
        return request(ApiUrls2.COUPON_SEND_BY_START_URL, null, userParams())
                .map(data -> {
                    JsonElement element = JsonParser.parseString(data);
                    JsonElement message = element.isJsonObject() ? element.getAsJsonObject().get("message") : null;
                    return message == null || message.isJsonNull() ? "" : message.getAsString();
                })
                .observeOn(ThreadRunner.mainThread());
    }

    public Observable<Integer> requestIdentityStatus() {
        // A missing status field makes get return null and getAsInt throw, so the stream ends in
        // an error.
        return request(ApiUrls2.IMMORTAL_ID_STATUS_URL, null, userParams())
                .map(data -> JsonParser.parseString(data).getAsJsonObject().get("status").getAsInt());
    }

    public Observable<CouponPasswordEntity> requestPasswordCoupon(String password) {
        return request(ApiUrls2.SEND_PASSWORD_COUPON_URL, null, userParams().put("password", password))
                .map(data -> JsonUtil.fromJson(data, CouponPasswordEntity.class))
                .observeOn(ThreadRunner.mainThread());
    }
}
