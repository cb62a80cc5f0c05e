/*
 * Empty @Keep subclass of toponCustom BannerAdapter, kept under this name through shrinking.
 */
package com.easy.all.language.translate.ad.custom

import androidx.annotation.Keep
import com.mitavio.sdk.api.toponCustom.BannerAdapter

@Keep
class CustomBannerAdapter : BannerAdapter()
