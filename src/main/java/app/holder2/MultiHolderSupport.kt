package app.holder2

import app.support.PromoController

// The names MultiHolder's purchase roles read, on the classes as they stand.

/** The guard BillingManager's listener loop reads before it touches the remove-ads sheets. */
internal val PromoController.flag: Boolean get() = interstitialShowing
