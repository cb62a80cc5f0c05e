/*
 * A suspending step that has the owner load product details for productId with the flag set.
 */
package app.billing

import androidx.fragment.app.FragmentActivity

class SubscribeCoroutine(
    val owner: BillingManager,
    val activity: FragmentActivity,
    val productId: String
) {

    suspend fun run() {
        owner.loadProductDetails(true, activity, productId)
    }
}
