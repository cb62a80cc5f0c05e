/*
 * Declares the Retrofit endpoints the app calls; all of them are POST except uploadToUrl, which is
 * a PUT, and every reply except uploadToUrl's is wrapped in ApiResponse. Three calling styles are
 * mixed. Suspend methods return the decoded ApiResponse directly and throw on transport or non-2xx
 * failure. Call methods send nothing until the caller executes or enqueues them. Flow methods rely
 * on a Flow call adapter factory on the Retrofit instance. Typed bodies pass through the
 * configured converter, while RequestBody parameters are sent exactly as the caller built them.
 */
package app.api

import com.easy.all.language.translate.retrofit.ApiTimeout
import app.language.LanguageSettings

import retrofit2.Call

import kotlinx.coroutines.flow.Flow

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Paths beginning with "/" resolve from the host root and drop any path in the base URL.
 * submitCollect and getCollectList lack that slash, so they resolve under the base URL's path.
 * Example: with a base path of /x/, they hit /x/api-v1/... while the rest hit /api-v1/...
 */
interface ApiService {

    @POST("/api-v1/appUser/notification/submit")
    suspend fun submitNotification(@Body body: NotificationRequest): ApiResponse<ResultResponse>

    @POST("/api-v1/verify/fcmToken")
    fun verifyFcmToken(@Body body: FcmTokenRequest): Flow<ApiResponse<ResultResponse>>

    @POST("/api-v1/main/enter")
    fun enterMain(@Body accountType: AccountType): Call<ApiResponse<SessionInfo>>

    /**
     * Same path and body as enterMain; only the return style differs, so a path change must be
     * made in both methods.
     */
    @POST("/api-v1/main/enter")
    fun enterMainRx(@Body accountType: AccountType): Flow<ApiResponse<SessionInfo>>

    /**
     * A RequestBody parameter bypasses the converter, so the caller picks the content type and
     * serialises the payload itself; the same holds for every RequestBody endpoint here.
     */
    @POST("/api-v1/advertising/dotBlacklistFetch")
    suspend fun fetchDotBlacklist(@Body request: RequestBody): ApiResponse<PackageListResponse>

    //-----------------获取品类内容-----------------------
    @POST("/api-v1/article/newsPage/toCategory")
    suspend fun getNewsByCategory(@Body request: CategoryRequest): ApiResponse<NewsPageResponse>

    /**
     * Sends the same LanguageRequest body as getTihPage; this one expects a single article in
     * NewsDetailResponse.info, getTihPage a page of items with a next-page token.
     */
    @POST("/api-v1/article/tih/now")
    suspend fun getTihNow(@Body request: LanguageRequest): ApiResponse<NewsDetailResponse>


    @POST("/api-v1/article/tih/page")
    suspend fun getTihPage(@Body request: LanguageRequest): ApiResponse<NewsPageResponse>


    /**
     * Looks one article up by its required newsId; the reply's info stays null if the server omits
     * it.
     */
    @POST("/api-v1/article/tih/info")
    suspend fun getTihInfo(@Body request: NewsInfoRequest): ApiResponse<NewsDetailResponse>


    //------------------归因模块--------------------------
    @POST("/api-v1/advertising/checkUserType")
    suspend fun checkUserType(@Body request: AttributionStatus): ApiResponse<UserType>
    /**
     * Unlike checkUserType, this is not suspend and returns Flow.
     */
    @POST("/api-v1/advertising/mediaSourceFetch")
    fun fetchMediaSource(@Body request: AttributionRequest): Flow<ApiResponse<MediaSourceInfo>>



    // 获取Google Play商品
    @POST("/api-v1/payment/getPayGoods")
    fun getPayGoods(@Body request: PowerType): Flow<ApiResponse<PayGoodsResponse>>

    @POST("/api-v1/payment/verifyGooglePay")
    fun verifyGooglePay(@Body request: PaymentOrder):Flow<ApiResponse<ResultResponse>>

    @POST("/api-v1/payment/checkUserPower")
    fun checkUserPower(@Body request: RequestBody):Flow<ApiResponse<UserPowerResponse>>


    @POST("/api-v1/appUser/userInfoUpdate")
    suspend fun updateUserInfo( @Body request: RequestBody):ApiResponse<ResultResponse>


    @POST("/api-v1/baseData/pushData/toReminder")
    suspend fun pushToReminder(
        @Body request: RequestBody
    ): ApiResponse<PushResponse>

    /**
     * The body is LanguageSettings from app.language, not a request class of this package.
     */
    @POST("/api-v1/baseData/pushData/toTih")
    suspend fun pushToTih(
        @Body request: LanguageSettings
    ): ApiResponse<PushResponse>

    @POST("/api-v1/baseData/pushData/toQuote")
    suspend fun pushToQuote(
        @Body request: ShareRequest
    ): ApiResponse<PushResponse>

    //------------------每日语录-------------------------
    @POST("/api-v1/baseData/dailyQuote/fetch")
    suspend fun fetchDailyQuote(@Body request: RequestBody): ApiResponse<ItemsResponse>

    //------------------系统检查更新-----------------------
    @POST("/api-v1/system/versionCheck")
    suspend fun checkVersion(@Body request: RequestBody): ApiResponse<UpdateCheckResponse>


    /** 系统接口 */
    @POST("/api-v1/system/overallConfig")
    suspend fun getOverallConfig(@Body request: RequestBody): ApiResponse<GcsConfig>


    //-----------------收藏相关接口--------------------
    @POST("api-v1/appUser/collect/submit")
    suspend fun submitCollect(
        @Body request: ItemPage
    ): ApiResponse<ResultResponse>

    @POST("api-v1/appUser/collect/list")
    suspend fun getCollectList(
        @Body request: CollectListRequest
    ): ApiResponse<CollectListResponse>


    /** 用户反馈 */
    @POST("/api-v1/appUser/feedback")
    suspend fun submitFeedback(
        @Body request: FeedbackRequest
    ): ApiResponse<ResultResponse>

    @POST("/api-v1/openAi/interpret")
    suspend fun interpret(
        @Body request: TranslationRequest
    ): ApiResponse<TranslationResponse>



    /**
     * AI聊天
     */
    @POST("/api-v1/openAi/chatBot")
    @ApiTimeout
    suspend fun chatBot(
        @Body request: ChatBotRequest
    ): ApiResponse<ChatBotResponse>

    /**
     * AI聊天提示
     */
    @POST("/api-v1/openAi/chatBotTips")
    suspend fun chatBotTips(
        @Body request: ChatBotRequest
    ): ApiResponse<ChatBotResponse>



    //---------------------气象相关接口----------------------------------------------------------------------
    @POST("/api-v1/forecast/appStart")
    fun appStart(@Body request: LocationRequest2): Call<ApiResponse<BackgroundWeather>>

    @POST("/api-v1/forecast/info")
    fun getForecastInfo(@Body params: LocationRequest2): Call<ApiResponse<WeatherData>>

    @POST("/api-v1/forecast/alarm")
    fun getAlarm(@Body params: LocationRequest2): Call<ApiResponse<LocationAlerts>>

    @POST("/api-v1/forecast/bgImg")
    fun getBgImg(@Body params: RequestBody): Call<ApiResponse<ItemsWrapper>>

    //----------------------------------文件上传---------------------
    @POST("/api-v1/upload/getToken")
    suspend fun getUploadToken(@Body request: UploadToken): ApiResponse<UploadCredentials>

    @PUT
    fun uploadToUrl(
        @Url url: String,
        @Header("Authorization") auth: String,
        @Body body: RequestBody
    ): Call<Void?>

    @POST("/api-v1/upload/finish")
    suspend fun finishUpload(@Body request: FileListRequest): ApiResponse<ResultResponse>


}
