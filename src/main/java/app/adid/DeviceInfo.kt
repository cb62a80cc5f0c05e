package app.adid

import app.util3.AppHelper

/** This install's identity as the attribution events send it. */
class DeviceInfo private constructor() {

    /** The device id (DeviceIds.getAppDud), sent as "guid"; null until one is known. */
    val guid: String?
        get() = DeviceIds.getAppDud(AppHelper.getAppContext())

    companion object {
        @JvmField
        val instance = DeviceInfo()
    }
}
