/*
 * Each call builds its parameters with newParams, which here adds the session's access token,
 * sends them through BaseApi.request and maps the answer through the app's JSON instance into the
 * typed entity. The Observables are returned without a scheduler, so the caller picks the thread
 * that handles results; TopSpeedUpgradePresenter observes them on the main thread. Text values are
 * URL-encoded before they are added, while ints are added as they are.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.privetix.hunter.order.data.entity.CouponEntity
import com.privetix.hunter.order.data.entity.TopSpeedCheckNumberEntity
import com.privetix.hunter.order.data.entity.TopSpeedOptionAreaEntity
import com.privetix.hunter.order.data.entity.TopSpeedOptionConfigEntity
import com.privetix.hunter.order.data.entity.TopSpeedOptionDataEntity
import io.reactivex.Observable
import java.net.URLEncoder

/**
 * The quick order's requests, each with the user's access token: the categories, a segment's
 * levels (with the user's coin balance), the user's usable coupons, the order check and placing
 * the order.
 */
class TopSpeedApi : BaseApi(AppComponents.get().context, AppComponents.get().httpConfig) {

    /**
     * Four endpoints share the common API base; the coupon request uses a URL from ApiUrls2
     * instead.
     */
    companion object {
        const val OPTIONS_URL = ApiUrls2.API_BASE + "api/topSpeed/get_option_list"
        const val LEVEL_CONFIG_URL = ApiUrls2.API_BASE + "api/topSpeed/get_level_config"
        const val CHECK_ORDER_URL = ApiUrls2.API_BASE + "api/topSpeed/check_hunter_number"
        const val CREATE_ORDER_URL = ApiUrls2.API_BASE + "api/topSpeed/create_order"
    }

    /**
     * A getter, so the JSON instance is fetched from the composition root on each use rather than
     * kept.
     */
    private val json get() = SkeletonDI.appCmp().json()

    /**
     * The token is read each time parameters are built, so a request made after a new login
     * carries the current token; every request in this class starts from here.
     */
    override fun newParams(): HttpParams = super.newParams().put("accessToken", LoginSession.getInstance().accessToken)

    /**
     * Sends no parameters besides the token.
     */
    fun getOptions(): Observable<MutableList<TopSpeedOptionDataEntity>> =
            request(OPTIONS_URL, null, newParams())
                    .map { json.fromJson(it, object : TypeToken<MutableList<TopSpeedOptionDataEntity>>() {}) }

    fun getLevelConfig(categoryId: Int, segmentWeight: Int): Observable<TopSpeedOptionConfigEntity> =
            request(LEVEL_CONFIG_URL, null, newParams().put("category_id", categoryId).put("segment_weight", segmentWeight))
                    .map { json.fromJson(it, object : TypeToken<TopSpeedOptionConfigEntity>() {}) }

    /**
     * amount is the order's price in cents.
     */
    fun getAvailableCoupons(amount: Int, categoryId: Int, service: String): Observable<MutableList<CouponEntity>> =
            request(ApiUrls2.ORDER_AVAILABLE_COUPONS_URL, null, newParams().put("amount", amount).put("category_id", categoryId).put("service", encode(service)))
                    .map { json.fromJson(it, object : TypeToken<MutableList<CouponEntity>>() {}) }

    /**
     * The area list is turned into JSON text and then URL-encoded, so "[{" travels as "%5B%7B".
     */
    fun checkOrder(categoryId: Int, configList: List<TopSpeedOptionAreaEntity>, levelConfigId: Int): Observable<TopSpeedCheckNumberEntity> =
            request(CHECK_ORDER_URL, null, newParams().put("category_id", categoryId).put("config_json", encode(json.toJson(configList)))
                    .put("level_config_id", levelConfigId))
                    .map { json.fromJson(it, object : TypeToken<TopSpeedCheckNumberEntity>() {}) }

    /**
     * Places the order and emits its id.
     */
    fun createOrder(gameId: Int, levelConfigId: Int, number: Int, configJson: String, couponId: Int): Observable<Int> =
            request(CREATE_ORDER_URL, null, newParams().put("game_id", gameId).put("level_config_id", levelConfigId)
                    .put("number", number).put("config_json", encode(configJson)).put("coupon_id", couponId))
                    .map { json.fromJson(it, object : TypeToken<Int>() {}) }

    /**
     * Form encoding in UTF-8: "a b&c" becomes "a+b%26c", so a value cannot split the parameter
     * string.
     */
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
