package app.helpers

import android.content.Context
import app.adid.DeviceIds

/** The device id the revenue reports send (as "deviceid" and "guid"): DeviceIds.getAppDud. */
fun DeviceIds.getDeviceId(context: Context?): String? = getAppDud(context)
