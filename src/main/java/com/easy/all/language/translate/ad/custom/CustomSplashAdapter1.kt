/*
 * Empty @Keep subclass of tradplusCustom SplashVAdapter, adding nothing to its parent.
 */
package com.easy.all.language.translate.ad.custom

import androidx.annotation.Keep
import com.mitavio.sdk.api.tradplusCustom.SplashVAdapter

@Keep
class CustomSplashAdapter1 : SplashVAdapter()
