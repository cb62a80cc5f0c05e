/*
 * Empty @Keep subclass of tradplusCustom InterstitialVAdapter, adding nothing to its parent.
 */
package com.easy.all.language.translate.ad.custom

import androidx.annotation.Keep
import com.mitavio.sdk.api.tradplusCustom.InterstitialVAdapter

@Keep
class CustomInterstitialAdapter1 : InterstitialVAdapter()
