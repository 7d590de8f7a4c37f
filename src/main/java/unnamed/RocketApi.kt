package unnamed

import com.google.gson.reflect.TypeToken
import com.privetix.skeleton.modules.voicereceptionhall.entity.RocketNumnerEntity
import io.reactivex.Observable
import java.net.URLEncoder

/**
 * The voice room's rocket requests: a room's rocket numbers, and starting a rocket. Answers
 * arrive on the main thread.
 */
class RocketApi : BaseApi(AppComponents.get().context, AppComponents.get().httpConfig) {

    private val json get() = SkeletonDI.appCmp().json()

    fun getRocketNumber(roomId: String): Observable<RocketNumnerEntity> =
        request(ApiUrls2.ROCKET_NUMBER_URL, null, newParams().put("room_id", encode(roomId)))
            .map { json.fromJson(it, object : TypeToken<RocketNumnerEntity>() {}) }
            .observeOn(ThreadRunner.mainThread())

    /** Emits the start's result: 1 when the rocket started. */
    fun openRocket(roomId: String, useDouble: Int): Observable<Int> =
        request(ApiUrls2.OPEN_ROCKET_ACTIVITY_URL, null, newParams().put("room_id", encode(roomId)).put("use_double", useDouble))
            .map { json.fromJson(it, object : TypeToken<Int>() {}) }
            .observeOn(ThreadRunner.mainThread())

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
