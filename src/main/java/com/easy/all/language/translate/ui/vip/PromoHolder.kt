package com.easy.all.language.translate.ui.vip

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The offer views of one plan slot of the VIP page: the struck-through original price, the price
 * and the "% OFF" label, plus the slot's limited-offer banner and its countdown text.
 * activity_vip.xml has no limited-offer banner in its slots, so [banner] and [timer] are null and
 * VipActivity.updateLimitTimer has nothing to drive.
 */
class PromoHolder(val originalPrice: TextView, val price: TextView, val off: TextView) {
    val banner: ConstraintLayout? = null
    val timer: TextView? = null
}
