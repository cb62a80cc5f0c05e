package app.aderror

/** Why an ad was not shown: the mediation core's error code and text (e.g. 4 "ERROR_AD_SHOW_SCENE_BLOCK"). */
class AdShowError(@JvmField val message: String, @JvmField val code: Int)
