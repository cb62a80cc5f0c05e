package app.ads.bridge

import com.easy.all.language.translate.ui.start.UninstallActivity

/** The name CallbackBridge mode 16 uses for UninstallActivity's forced native-ad request. */
fun UninstallActivity.loadMaxNativeAds(force: Boolean) = loadNativeAd(force)
