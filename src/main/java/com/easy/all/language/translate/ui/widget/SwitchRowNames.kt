package com.easy.all.language.translate.ui.widget

import android.view.View
import app.binding.SwitchRowBinding

/** AITypeSwitcher's names for its row: the first view is the icon, the second the label. */
val SwitchRowBinding.first: View get() = firstView

val SwitchRowBinding.second: View get() = secondView
