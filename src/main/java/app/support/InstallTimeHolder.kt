package app.support

import app.floating.SwitchSupplier

object InstallTimeHolder {
    /** The app's first install time (KvStore "first_install_time"), -1 when unknown. */
    val installTime: Lazy<Long> = lazy { SwitchSupplier(8).invoke() as Long }
}
