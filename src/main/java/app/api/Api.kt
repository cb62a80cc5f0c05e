package app.api

/**
 * The app's API service, under the names callers use for it.
 */
object Api {
    /** Set while a /main/enter request is out; the enter-response collector clears it. */
    @JvmField
    var entering = false

    val service: ApiCalls
        @JvmName("serviceValue") get() = ApiClient.getService()

    @JvmStatic
    fun service(): ApiCalls = ApiClient.getService()

    @JvmStatic
    fun getService(): ApiCalls = ApiClient.getService()

    @JvmStatic
    fun getInstance(): ApiCalls = ApiClient.getService()

    @JvmStatic
    fun get(): ApiCalls = ApiClient.getService()

    @JvmStatic
    fun create(): ApiCalls = ApiClient.getService()
}
