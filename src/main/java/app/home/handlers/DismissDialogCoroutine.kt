package app.home.handlers

import app.billing.RemoveAdsDialogFragment
import app.support.KvStore
import androidx.appcompat.app.AppCompatActivity

// Dismiss dialog coroutine
suspend fun dismissDialogCoroutine(fragment: HomeFragment) {
    // The loading dialog is always dismissed first. The remove-ads dialog follows only if the key
    // exists and the host is an AppCompatActivity.
    fragment.lazyBinding.value.dismiss()

    if (KvStore.containsKey("dsergrgregfghbfsgh")) {
        val activity = fragment.activity
        if (activity is AppCompatActivity) {
            val dialog = RemoveAdsDialogFragment()
            dialog.entrySource = 0
            dialog.show(activity.supportFragmentManager)
        }
    }
}
