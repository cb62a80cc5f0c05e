/*
 * Empty @Keep subclass of tradplusCustom InterstitialAdapter, distinct from the toponCustom one.
 */
package com.easy.all.language.translate.ad.custom

import androidx.annotation.Keep
import com.mitavio.sdk.api.tradplusCustom.InterstitialAdapter

@Keep
class CustomInterstitialAdapter2 : InterstitialAdapter()
