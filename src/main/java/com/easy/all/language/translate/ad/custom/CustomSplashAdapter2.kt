/*
 * Empty @Keep subclass of tradplusCustom SplashAdapter, distinct from the toponCustom one.
 */
package com.easy.all.language.translate.ad.custom

import androidx.annotation.Keep
import com.mitavio.sdk.api.tradplusCustom.SplashAdapter

@Keep
class CustomSplashAdapter2 : SplashAdapter()
