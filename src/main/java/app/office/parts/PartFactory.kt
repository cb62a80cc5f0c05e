package app.office.parts

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.android.billingclient.api.BillingResult

/**
 * kind picks which part init(), d() and f() build. Unlisted kinds fall through to the else
 * branches.
 * The POI part constructors are parked in PartFactoryMerged.kt (pending/).
 */
class PartFactory(val kind: Int) : OnApplyWindowInsetsListener {
    @Suppress("unused")
    fun checkBillingResult(billingResult: BillingResult) {
        when (kind) {
            14 -> {
                val responseCode = billingResult.responseCode
            }
            else -> {
                val responseCode = billingResult.responseCode
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Top padding stays 0; left, right and bottom follow the insets of type mask 7
        val typeInsets = insets.getInsets(7)
        view.setPadding(typeInsets.left, 0, typeInsets.right, typeInsets.bottom)
        return insets
    }
}
