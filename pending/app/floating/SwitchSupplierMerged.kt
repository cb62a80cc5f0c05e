package app.floating

// Parked in pending/, out of the build: the cases R8 merged into SwitchSupplier that are library
// code nothing in the app reaches: androidx.sqlite's framework-database reflection (the
// getThreadSession / beginTransaction method lookups, cases 20 and 21) and kotlinx.serialization's
// JSON element descriptors (cases 27, 28 and any other index, asked for by SwitchLambda case 27).

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import app.common.EmptyDisposable
import app.common.NoOpListener
import app.common.NoOpLogger
import app.sqlite.ReflectionCache

class SwitchSupplierMerged(val caseIndex: Int) : () -> Any? {

  override fun invoke(): Any? {
    when (caseIndex) {
      20 -> return run {
        // Any failure, including a missing method or denied access, gives null instead of
        // throwing.
        try {
          SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true }
        } catch (_: Throwable) {
          null
        }
      }

      21 -> return run {
        try {
          // Null when the getThreadSession lookup failed, and then the result is null too.
          val sessionClass = ReflectionCache.threadSessionMethod
          sessionClass?.returnType?.getDeclaredMethod(
            "beginTransaction",
            Int::class.javaPrimitiveType,
            SQLiteTransactionListener::class.java,
            Int::class.java,
            CancellationSignal::class.java
          )
        } catch (_: Throwable) {
          null
        }
      }

      27 -> return EmptyDisposable.instance
      28 -> return NoOpListener.instance
      else -> return NoOpLogger.instance
    }
  }
}
