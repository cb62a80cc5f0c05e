package app.holder2

import app.billing.RemoveAdsDialogFragment
import app.dialog2.LoadingDialog
import app.support.PromoController

// The names MultiHolder's purchase roles read, on the classes as they stand.

/** The guard BillingManager's listener loop reads before it touches the remove-ads sheets. */
internal val PromoController.flag: Boolean get() = interstitialShowing

/** The remove-ads sheet's progress dialog. */
internal val RemoveAdsDialogFragment.loadingDialog: LoadingDialog? get() = progressDialog

/** Where the remove-ads sheet was opened from (0 = home). */
internal val RemoveAdsDialogFragment.source: Int get() = entrySource
