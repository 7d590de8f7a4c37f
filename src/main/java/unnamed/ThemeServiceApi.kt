/*
 * Wraps three theme-service endpoints on one server: listing opened games, fetching update info
 * for a theme service, and submitting a theme-service application. Each method builds its params
 * with newParams, calls the base class's commonGet or commonPost, and converts the result to a
 * Flowable with BUFFER backpressure, so emitted items are buffered rather than dropped.
 */
package unnamed

import android.content.Context
import com.chalk.suit.ioc.QualifierApplicationContext
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject

class ThemeServiceApi @Inject constructor(
        @QualifierApplicationContext context: Context,
        httpClient: HttpConfig
) : BaseApi(context, httpClient) {

    companion object {
        /**
         * Endpoint names are appended directly, so this must keep its trailing slash.
         */
        private const val SERVER_URL: String = "http://api.service.example/api/home/"
    }

    /**
     * 主題服務已開通遊戲
     */
    fun getOpenedGameList(): Flowable<String> {
        return commonGet(SERVER_URL + "get_opened_game_list")
                .toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * 主題服務更新信息
     */
    fun getThemeServiceUpdateInfo(themeServiceId: Int): Flowable<String> {
        val params = newParams()
        // The service id is the only parameter sent.
        params.put("themeServiceId", themeServiceId)

        return commonGet(SERVER_URL + "get_theme_service_update_info", params)
                .toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * 申請主題服務
     */
    fun applyThemeService(themeServiceId: Int,
                          categoryId: Int,

                          themeName: String,
                          themeIntro: String,


                          timeModePrice: Int,
                          roundModePrice: Int,
                          frequencyModePrice: Int,

                          applyConfigList: String): Flowable<String> {

        val params = newParams()

        // All nine arguments are sent under keys named after them; applyConfigList goes as a
        // single string, exactly as given.
        params.put("themeServiceId", themeServiceId)
        params.put("categoryId", categoryId)

        params.put("themeName", themeName)
        params.put("themeIntro", themeIntro)

        params.put("timeModePrice", timeModePrice)
        params.put("roundModePrice", roundModePrice)
        params.put("frequencyModePrice", frequencyModePrice)

        params.put("applyConfigList", applyConfigList)

        return commonPost(SERVER_URL + "theme_service_apply", params)
                .toFlowable(BackpressureStrategy.BUFFER)
    }
}
