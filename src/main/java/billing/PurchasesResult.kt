/*
 * Bundles a Play Billing BillingResult with an element-unchecked purchases list.
 */
package billing

import com.android.billingclient.api.BillingResult

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<*>
)
