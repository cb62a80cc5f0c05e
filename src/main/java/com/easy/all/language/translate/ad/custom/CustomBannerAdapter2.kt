/*
 * Empty @Keep subclass of tradplusCustom BannerAdapter, distinct from the toponCustom one.
 */
package com.easy.all.language.translate.ad.custom

import androidx.annotation.Keep
import com.mitavio.sdk.api.tradplusCustom.BannerAdapter

@Keep
class CustomBannerAdapter2 : BannerAdapter()
