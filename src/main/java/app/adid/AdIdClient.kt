package app.adid

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Reads the device's advertising id from Google Play services' advertising-id service. Call
 * load off the main thread; it blocks up to 10 s and throws when the service can't be reached.
 */
object AdIdClient {

    /** The last advertising id read by load. */
    class Info(@JvmField val id: String?, @JvmField val limitAdTracking: Boolean)

    @JvmStatic
    @Volatile
    var info: Info = Info(null, false)
        private set

    private const val DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"

    @JvmStatic
    fun load(context: Context) {
        val binders = LinkedBlockingQueue<IBinder>(1)
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder) {
                binders.offer(service)
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        val intent = Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms")
        check(context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) { "advertising id service not available" }
        try {
            val binder = checkNotNull(binders.poll(10, TimeUnit.SECONDS)) { "advertising id service timed out" }
            val id = call(binder, 1) { it.readString() }
            val limited = call(binder, 2, { it.writeInt(1) }) { it.readInt() != 0 }
            info = Info(id, limited)
        } finally {
            context.unbindService(connection)
        }
    }

    private fun <T> call(binder: IBinder, code: Int, args: (Parcel) -> Unit = {}, read: (Parcel) -> T): T {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(DESCRIPTOR)
            args(data)
            binder.transact(code, data, reply, 0)
            reply.readException()
            return read(reply)
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
