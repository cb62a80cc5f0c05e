/*
 * Empty @Keep subclass of tradplusCustom NativeVAdapter, adding nothing to its parent.
 */
package com.easy.all.language.translate.ad.custom

import androidx.annotation.Keep
import com.mitavio.sdk.api.tradplusCustom.NativeVAdapter

@Keep
class CustomNativeAdapter1 : NativeVAdapter()
