package app.identity

/**
 * This install's ids as DeviceIds resolves them: the app dud (32 hex chars) and the advertising id.
 * [region] and [mediaSource] come with the attribution result once one is known.
 */
class UserIdentity(
    @JvmField val appDud: String?,
    @JvmField val adId: String?,
) {
    @JvmField
    var region: String? = null

    @JvmField
    var mediaSource: String? = null
}
