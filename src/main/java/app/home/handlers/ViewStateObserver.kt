/*
 * A LiveData observer for the home fragment. Index 0 refreshes titles; any other index redraws the
 * VIP and no-ad badges from the stored user level and stops the shimmer.
 */
package app.home.handlers

import android.view.View
import androidx.lifecycle.Observer
import app.binding.FragmentTranslateBinding as HomeBinding
import app.support.KvStore

// ===== LiveData 观察者 =====
class ViewStateObserver(
    private val host: HomeFragment,
    private val index:Int
    ) : Observer<Any?> {
    override fun onChanged(it:Any?) {
        when(index){
            0-> host.updateTitles()
            else->{
                // Level 1 hides both badges. A level above 1 hides only the no-ad badge and the
                // discount. A level of 0, a negative level, or a missing key shows both badges.
                val isVip: Boolean = KvStore.getInt("USER_LEVEL", 0) == 1
                val isNoAd = KvStore.getInt("USER_LEVEL", 0) > 0
                val binding = host.requireViewBinding() as HomeBinding
                binding.ivVip.visibility = if (isVip) View.GONE else View.VISIBLE
                binding.ivNoAd.visibility = if (isNoAd) View.GONE else View.VISIBLE
                // The discount is only ever hidden here, never shown, so otherwise it keeps the
                // visibility set elsewhere.
                if(isNoAd){
                    binding.tvDiscount.visibility = View.GONE
                }
                binding.shimmer.stopShimmer()
            }
        }
    }
}
