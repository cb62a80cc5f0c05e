package app.ads2

import java.lang.reflect.Proxy

/** The mediation SDK's entry point as the app sees it: an AdNetworkFactory whose calls go to SdkManager. */
object AdNetworkHolder {
    @JvmField
    val factory: Lazy<AdNetworkFactory> = lazy {
        Proxy.newProxyInstance(
            AdNetworkFactory::class.java.classLoader,
            arrayOf(AdNetworkFactory::class.java),
            ReflectiveProxyHandler(),
        ) as AdNetworkFactory
    }
}
