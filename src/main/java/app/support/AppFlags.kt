package app.support

object AppFlags {
    /** The preinstall switch of the remote config is off (RemoteConfig.isPreinstallOff). */
    @JvmStatic
    fun isEnabled(): Boolean = RemoteConfig.isPreinstallOff()
}
