/*
 * Empty @Keep subclass of tradplusCustom BannerVAdapter, adding nothing to its parent.
 */
package com.easy.all.language.translate.ad.custom

import androidx.annotation.Keep
import com.mitavio.sdk.api.tradplusCustom.BannerVAdapter

@Keep
class CustomBannerAdapter1 : BannerVAdapter()
