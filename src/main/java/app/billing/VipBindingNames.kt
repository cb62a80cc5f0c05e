package app.billing

import android.view.View
import android.widget.TextView
import app.binding.ActivityVipBinding
import com.facebook.shimmer.ShimmerFrameLayout

/** Views of the VIP page under the names VipActionHandler uses. */
val ActivityVipBinding.clNoNetwork: View get() = tvNoNetwork

/** A slot's original (struck-through) price. */
val ActivityVipBinding.tvOriginalPrice0: TextView get() = tvItem0Bom
val ActivityVipBinding.tvOriginalPrice1: TextView get() = tvItem1Bom
val ActivityVipBinding.tvOriginalPrice2: TextView get() = tvItem2Bom

/** A slot's price as charged. */
val ActivityVipBinding.tvActualPrice0: TextView get() = tvItem0Price
val ActivityVipBinding.tvActualPrice1: TextView get() = tvItem1Price
val ActivityVipBinding.tvActualPrice2: TextView get() = tvItem2Price

val ActivityVipBinding.shimmerLayout: ShimmerFrameLayout get() = shimmerFrame
