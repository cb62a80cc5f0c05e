package billing

/**
 * Pairs a billing result with its purchases; the list is star-projected, so callers must cast each
 * element themselves.
 */
data class PurchasesResult(
    val billingResult: ProductDetailsBuilder,
    val purchasesList: List<*>
)
