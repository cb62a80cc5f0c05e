package supplier

import app.camera.MiscClickAction
import app.history.FixedTypeBindingDelegate

/** Adapters built on first use; [kind] picks one. Kind 22: placeholder rows while a list loads. */
class AdapterSupplier(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        else -> FixedTypeBindingDelegate(MiscClickAction(10))
    }
}
