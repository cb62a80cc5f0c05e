/*
 * Empty @Keep subclass of tradplusCustom NativeAdapter, distinct from the toponCustom one.
 */
package com.easy.all.language.translate.ad.custom

import androidx.annotation.Keep
import com.mitavio.sdk.api.tradplusCustom.NativeAdapter

@Keep
class CustomNativeAdapter2 : NativeAdapter()
