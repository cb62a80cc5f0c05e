/*
 * Wraps an ApiService and delegates every one of its methods to it unchanged, then adds further
 * methods that each forward to a single service method with the same argument. Each forwarder
 * keeps the service method's return type. A Call still has to be executed or enqueued by the
 * caller, a suspend method runs when called, and a Flow sends nothing until it is collected.
 */
package app.api

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call

/**
 * ApiService, plus the other names callers use for some of its methods.
 */
class ApiCalls(private val service: ApiService) : ApiService by service {

    suspend fun fetchItems(request: CategoryRequest): ApiResponse<NewsPageResponse> = service.getNewsByCategory(request)

    suspend fun askChatBot(request: ChatBotRequest): ApiResponse<ChatBotResponse> = service.chatBotTips(request)

    /**
     * Forwards to appStart, not to a weather-named service method, and returns the Call
     * unexecuted.
     */
    fun getWeather(request: LocationRequest2): Call<ApiResponse<BackgroundWeather>> = service.appStart(request)

    fun getWeatherAlert(request: LocationRequest2): Call<ApiResponse<LocationAlerts>> = service.getAlarm(request)

    fun getWeatherBackground(request: RequestBody): Call<ApiResponse<ItemsWrapper>> = service.getBgImg(request)

    /**
     * Same request as getWeatherBackground, since both reach getBgImg.
     */
    fun getWeatherBackgrounds(request: RequestBody): Call<ApiResponse<ItemsWrapper>> = service.getBgImg(request)

    suspend fun requestUploadToken(request: UploadToken): ApiResponse<UploadCredentials> = service.getUploadToken(request)

    fun uploadFile(url: String, auth: String, body: RequestBody): Call<Void?> = service.uploadToUrl(url, auth, body)

    suspend fun saveFileList(request: FileListRequest): ApiResponse<ResultResponse> = service.finishUpload(request)

    suspend fun fetchDailyQuote2(request: RequestBody): ApiResponse<ItemsResponse> = service.fetchDailyQuote(request)

    fun android(request: AttributionRequest): Flow<ApiResponse<MediaSourceInfo>> = service.fetchMediaSource(request)

    fun verifyOrder(order: PaymentOrder): Flow<ApiResponse<ResultResponse>> = service.verifyGooglePay(order)

    /** checkUserPower with a JSON body {"uid": userId}. */
    fun querySubscriptionStatus(userId: String?): Flow<ApiResponse<UserPowerResponse>> {
        // A null userId is added as a JSON null, so the body reads {"uid":null}.
        val body = JsonObject().apply { addProperty("uid", userId) }
        return service.checkUserPower(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
    }
}
