/*
 * Records a suppressed exception through the base class when the reported SDK level is known and
 * below 19, and otherwise through Throwable.addSuppressed.
 */
package app.compat2

import app.compat.SuppressionBase

open class SuppressionCompat : SuppressionBase {
    constructor() : super(0)

    constructor(variant: Int) : super(0)

    final override fun suppress(cause: Throwable, exception: Throwable) {
        val sdk = VersionInfo.sdkInt
        if (sdk != null && sdk < 19) {
            super.suppress(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}
